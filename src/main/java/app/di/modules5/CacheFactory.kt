package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.UpdateGuardianImpl
import app.guardians.domain.UpdateGuardianUseCase
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object CacheFactory : Lambda<UpdateGuardianUseCase>(2), Function2<Scope, DefinitionParameters, UpdateGuardianUseCase> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UpdateGuardianUseCase {
        // Uses the same ScopeKey data source as the other use cases, so updates are made on that
        // shared singleton.
        return UpdateGuardianImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
