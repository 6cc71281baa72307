/*
 * Builds DispatchViewModel from nine collaborators, each resolved by class from the Koin scope
 * without qualifier or parameters. AppModuleBuilder registers it through viewModel, so Koin calls
 * it when a ViewModel owner first asks, and the Android ViewModelStore then keeps that instance
 * for the owner.
 */
package app.di2

import app.analytics.AnalyticsTarget
import app.attribution.AttributionStarter
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.guardians.dispatch.DispatchViewModel
import app.coroutines.CoroutineContexts
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import app.invitations.IsInvitationsPending
import app.error.handler.ErrorHandler
import b.b.a.a.permissions.PermissionChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackingDefinition : Lambda<DispatchViewModel>(2), (Scope, ParametersHolder) -> DispatchViewModel {
    /**
     * Arguments are positional in DispatchViewModel's constructor order. A missing definition for
     * any of the nine types makes get throw, so no view model is created.
     */
    override fun invoke(Scope: Scope, params: ParametersHolder): DispatchViewModel = DispatchViewModel(
        (Scope.get<CoroutineContexts>(CoroutineContexts::class, null, null)),
        (Scope.get<ErrorHandler>(ErrorHandler::class, null, null)),
        (Scope.get<SessionReader>(SessionReader::class, null, null)),
        (Scope.get<PermissionChecker>(PermissionChecker::class, null, null)),
        (Scope.get<SessionStateWriter>(SessionStateWriter::class, null, null)),
        (Scope.get<IsInvitationsPending>(IsInvitationsPending::class, null, null)),
        (Scope.get<AnalyticsTarget>(AnalyticsTarget::class, null, null)),
        (Scope.get<AttributionStarter>(AttributionStarter::class, null, null)),
        (Scope.get<RemoteConfigSource>(RemoteConfigSource::class, null, null)))
}
