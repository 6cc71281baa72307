package app.di.factories

import app.safety.domain.SharingEntryUpdaterImpl
import app.sharing.SharingService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds SharingEntryUpdaterImpl from the scope's SharingService. Resolution fails if
 * SharingService has no definition there.
 */
object LoginViewModelFactory : Lambda<SharingEntryUpdaterImpl>(2), Function2<Scope, DefinitionParameters, SharingEntryUpdaterImpl> {
    override fun invoke(
        scope: Scope,
        _p: DefinitionParameters,
    ): SharingEntryUpdaterImpl = SharingEntryUpdaterImpl(scope.get<SharingService>())
}
