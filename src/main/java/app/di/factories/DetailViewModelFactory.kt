/*
 * Koin definition function that builds a SharingRefreshAdapter around the scope's SharingService.
 */
package app.di.factories

import app.safety.domain.SharingRefreshAdapter
import app.sharing.SharingService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailViewModelFactory : Lambda<SharingRefreshAdapter>(2), Function2<Scope, ParametersHolder, SharingRefreshAdapter> {
    /**
     * The ParametersHolder is ignored, so parameters passed at injection time have no effect on
     * the built adapter.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SharingRefreshAdapter = SharingRefreshAdapter(scope.get<SharingService>())
}
