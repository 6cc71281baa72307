package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SaveGuardiansImpl
import app.guardians.domain.SaveGuardiansUseCase
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object UseCaseFactory : Lambda<SaveGuardiansUseCase>(2), Function2<Scope, DefinitionParameters, SaveGuardiansUseCase> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SaveGuardiansUseCase {
        // Pass the ScopeKey qualifier here. All three GuardiansDataSource definitions are
        // qualified, and ScopeKey selects the routeVariant singleton.
        return SaveGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
