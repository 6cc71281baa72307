package app.di.modules5

import app.guardians.domain.GetGuardians
import app.guardians.domain.GetGuardiansImpl
import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SortGuardians
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object NavigatorFactory : Lambda<GetGuardians>(2), Function2<Scope, DefinitionParameters, GetGuardians> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetGuardians {
        // Same dependencies as the flow variant: the ScopeKey data source and the unqualified
        // SortGuardians from this module.
        return GetGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null), scope.get<SortGuardians>(SortGuardians::class, null, null))
    }
}
