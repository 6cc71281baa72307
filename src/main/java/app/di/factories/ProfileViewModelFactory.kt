/*
 * Koin definition function that builds a SharingStartTimeReader around the scope's SharingService.
 */
package app.di.factories

import app.safety.domain.SharingStartTimeReader
import app.sharing.SharingService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelFactory : Lambda<SharingStartTimeReader>(2), Function2<Scope, ParametersHolder, SharingStartTimeReader> {
    /**
     * The dependency is requested by its explicit SharingService type, and the lookup fails if no
     * such definition is registered.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SharingStartTimeReader = SharingStartTimeReader(scope.get<SharingService>())
}
