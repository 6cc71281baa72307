/*
 * Builds a SharingEntryUpdater for Koin from the scope's SharingService.
 */
package app.di.factories

import app.safety.domain.SharingEntryUpdater as SharingEntryUpdaterImpl
import app.sharing.SharingService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelFactory : Lambda<SharingEntryUpdaterImpl>(2), Function2<Scope, ParametersHolder, SharingEntryUpdaterImpl> {
    /**
     * SharingEntryUpdaterImpl is only an import alias, so the declared type and the constructor
     * call both refer to SharingEntryUpdater.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SharingEntryUpdaterImpl = SharingEntryUpdaterImpl(scope.get<SharingService>())
}
