package app.di.modules5

import app.guardians.domain.GuardianUseCase
import app.guardians.domain.GuardianUseCaseImpl
import app.guardians.domain.GuardiansDataSource
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object ParserFactory : Lambda<GuardianUseCase>(2), Function2<Scope, DefinitionParameters, GuardianUseCase> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GuardianUseCase {
        // Resolves the routeVariant singleton by its ScopeKey qualifier, like the other use case
        // factories.
        return GuardianUseCaseImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
