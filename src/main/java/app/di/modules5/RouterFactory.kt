package app.di.modules5

import app.guardians.domain.GetGuardiansFlow
import app.guardians.domain.GetGuardiansFlowImpl
import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SortGuardians
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object RouterFactory : Lambda<GetGuardiansFlow>(2), Function2<Scope, DefinitionParameters, GetGuardiansFlow> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetGuardiansFlow {
        // SortGuardians is registered unqualified in this module, so it is looked up with a null
        // qualifier, unlike the data source.
        return GetGuardiansFlowImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null), scope.get<SortGuardians>(SortGuardians::class, null, null))
    }
}
