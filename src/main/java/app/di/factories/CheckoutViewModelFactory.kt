package app.di.factories

import app.safety.domain.SafetyRepositoryAdapter
import safety.repository.SafetyRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wraps whichever SafetyRepository implementation is bound in a SafetyRepositoryAdapter. The
 * definition parameters play no part.
 */
object CheckoutViewModelFactory : Lambda<SafetyRepositoryAdapter>(2), Function2<Scope, DefinitionParameters, SafetyRepositoryAdapter> {
    override fun invoke(
        scope: Scope,
        _p: DefinitionParameters,
    ): SafetyRepositoryAdapter = SafetyRepositoryAdapter(scope.get<SafetyRepository>())
}
