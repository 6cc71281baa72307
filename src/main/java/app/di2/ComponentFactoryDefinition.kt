/*
 * Builds the EndSessionImpl that AppModuleBuilder binds as a factory for
 * SessionRepositoryContract, so each lookup creates a new instance and resolves all 17
 * collaborators again from the same Koin scope. Each collaborator is fetched by its class alone,
 * with no qualifier and no parameters, and any parameters the caller passes are ignored.
 */
package app.di2

import app.geofence.domain.DeleteLocalSavedPlaces
import app.geofence.domain.GeofencingApi
import app.guardian.GuardianRepository
import app.guardians.credentials.Credentials
import app.guardians.domain.GuardiansReset
import app.guardians.session.EndSessionImpl
import app.location.sharing.SafetyStreamRepository
import app.presence.MotionSource
import app.sync.scheduler.state.LocationScheduler
import app.user.upload.DeleteUserOperation
import app.widget.core.ShortcutsController
import app.widget.core.WidgetUpdater
import auth.session.api.SessionWriter
import app.invitations.DeleteAllInvitations
import app.location.activity2.ClearLocationUseCase
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.guardians.status.GuardiansStatusManager
import app.guardian.stream.GuardianSendStream
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal, so only code within the same Kotlin module can reference this definition;
 * AppModuleBuilder uses it from the same package.
 */
internal object ComponentFactoryDefinition : Lambda<EndSessionImpl>(2), (Scope, ParametersHolder) -> EndSessionImpl {
    /**
     * Arguments are positional and must follow EndSessionImpl's constructor order. If any of these
     * types has no definition in the loaded modules, Koin's get throws and the whole construction
     * fails, so every one of them must be bound somewhere.
     */
    override fun invoke(Scope: Scope, params: ParametersHolder): EndSessionImpl = EndSessionImpl(
        (Scope.get<DeleteUserOperation>(DeleteUserOperation::class, null, null)),
        (Scope.get<SafetyStreamRepository>(SafetyStreamRepository::class, null, null)),
        (Scope.get<LocationScheduler>(LocationScheduler::class, null, null)),
        (Scope.get<GuardianSendStream>(GuardianSendStream::class, null, null)),
        (Scope.get<GuardiansStatusManager>(GuardiansStatusManager::class, null, null)),
        (Scope.get<MotionSource>(MotionSource::class, null, null)),
        (Scope.get<PowerSaveModeNotifiedUseCase>(PowerSaveModeNotifiedUseCase::class, null, null)),
        (Scope.get<ClearLocationUseCase>(ClearLocationUseCase::class, null, null)),
        (Scope.get<DeleteAllInvitations>(DeleteAllInvitations::class, null, null)),
        (Scope.get<GuardiansReset>(GuardiansReset::class, null, null)),
        (Scope.get<SessionWriter>(SessionWriter::class, null, null)),
        (Scope.get<Credentials>(Credentials::class, null, null)),
        (Scope.get<GeofencingApi>(GeofencingApi::class, null, null)),
        (Scope.get<ShortcutsController>(ShortcutsController::class, null, null)),
        (Scope.get<WidgetUpdater>(WidgetUpdater::class, null, null)),
        (Scope.get<GuardianRepository>(GuardianRepository::class, null, null)),
        (Scope.get<DeleteLocalSavedPlaces>(DeleteLocalSavedPlaces::class, null, null)))
}
