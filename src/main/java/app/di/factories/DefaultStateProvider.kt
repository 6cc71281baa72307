/*
 * Koin factory function that ignores its scope and parameters and returns the SafetyStateStore
 * object itself, so every resolution yields that same instance.
 */
package app.di.factories

import app.safety.state.SafetyStateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultStateProvider : Function2<Scope, ParametersHolder, SafetyStateStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): SafetyStateStore {
        return SafetyStateStore
    }
}
