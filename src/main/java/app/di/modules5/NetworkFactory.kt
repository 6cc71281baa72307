package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.StartFollowingGuardian
import app.guardians.domain.StartFollowingGuardianImpl
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object NetworkFactory : Lambda<StartFollowingGuardian>(2), Function2<Scope, DefinitionParameters, StartFollowingGuardian> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): StartFollowingGuardian {
        // Following state goes through the ScopeKey data source, the same singleton the stop and
        // notify use cases use.
        return StartFollowingGuardianImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
