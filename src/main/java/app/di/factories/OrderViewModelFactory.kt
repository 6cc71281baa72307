/*
 * Koin definition function that builds a SharingEntryStatusAdapter around the SharingService
 * resolved from the calling scope.
 */
package app.di.factories

import app.safety.domain.SharingEntryStatusAdapter
import app.sharing.SharingService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderViewModelFactory : Lambda<SharingEntryStatusAdapter>(2), Function2<Scope, ParametersHolder, SharingEntryStatusAdapter> {
    /**
     * Parameters passed at injection time are ignored, and only the scope lookup feeds the
     * constructor.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SharingEntryStatusAdapter = SharingEntryStatusAdapter(scope.get<SharingService>())
}
