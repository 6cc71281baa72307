/*
 * Koin definition function that adapts the scope's SafetyRepository into a
 * SafetyRepositoryAdapter.
 */
package app.di.factories

import app.safety.domain.SafetyRepositoryAdapter
import safety.repository.SafetyRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutViewModelFactory : Lambda<SafetyRepositoryAdapter>(2), Function2<Scope, ParametersHolder, SafetyRepositoryAdapter> {
    /**
     * The lookup names the SafetyRepository type, so a definition bound under that type must exist
     * or get throws.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SafetyRepositoryAdapter = SafetyRepositoryAdapter(scope.get<SafetyRepository>())
}
