/*
 * Koin definition function that wraps the scope's SafetyRepository in a new SafetyRepositoryFlow.
 */
package app.di.factories

import app.safety.domain.SafetyRepositoryFlow
import safety.repository.SafetyRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListViewModelFactory : Lambda<SafetyRepositoryFlow>(2), Function2<Scope, ParametersHolder, SafetyRepositoryFlow> {
    /**
     * Each invocation constructs a new SafetyRepositoryFlow, and runtime parameters are not read.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SafetyRepositoryFlow = SafetyRepositoryFlow(scope.get<SafetyRepository>())
}
