package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.StopFollowingGuardians
import app.guardians.domain.StopFollowingGuardiansImpl
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object StorageFactory : Lambda<StopFollowingGuardians>(2), Function2<Scope, DefinitionParameters, StopFollowingGuardians> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): StopFollowingGuardians {
        // Resolves the ScopeKey data source. Any other qualifier would select a different
        // singleton instance.
        return StopFollowingGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
