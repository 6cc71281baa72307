/*
 * Wraps the SafetyRepository resolved from the Koin scope in a SafetyStateAdapter; no Context or
 * call-site parameters are used.
 */
package app.di.factories

import app.safety.domain.SafetyStateAdapter
import safety.repository.SafetyRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object StatusHandlerFactory : Function2<Scope, ParametersHolder, SafetyStateAdapter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SafetyStateAdapter {
        return SafetyStateAdapter(p1.get<SafetyRepository>())
    }
}
