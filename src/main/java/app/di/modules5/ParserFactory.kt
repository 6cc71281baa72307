/*
 * Koin factory returning a GuardianUseCaseImpl bound to the single ScopeKey data source.
 */
package app.di.modules5

import app.guardians.domain.GuardianUseCase
import app.guardians.domain.GuardianUseCaseImpl
import app.guardians.domain.GuardiansDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ParserFactory : Lambda<GuardianUseCase>(2), Function2<Scope, ParametersHolder, GuardianUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GuardianUseCase {
        // Resolving the data source here creates it on first use; later calls reuse that same
        // single instance.
        return GuardianUseCaseImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
