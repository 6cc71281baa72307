/*
 * Wraps the SharingService resolved from the Koin scope in a SharingServiceAdapter and ignores any
 * parameters given at the call site.
 */
package app.di.factories

import app.safety.domain.SharingServiceAdapter
import app.sharing.SharingService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ReportFactory : Function2<Scope, ParametersHolder, SharingServiceAdapter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharingServiceAdapter {
        return SharingServiceAdapter(p1.get<SharingService>())
    }
}
