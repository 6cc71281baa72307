/*
 * Koin definition function that builds a SharingNameAdapter around the SharingService resolved
 * from the calling scope.
 */
package app.di.factories

import app.safety.domain.SharingNameAdapter
import app.sharing.SharingService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelFactory : Lambda<SharingNameAdapter>(2), Function2<Scope, ParametersHolder, SharingNameAdapter> {
    /**
     * Resolution throws if no SharingService definition is visible from this scope.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SharingNameAdapter = SharingNameAdapter(scope.get<SharingService>())
}
