package app.di.modules5

import app.guardians.domain.SortGuardians
import app.guardians.domain.SortGuardiansImpl
import h0.b.c.j.DefinitionParameters
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object ConfigFactory : Lambda<SortGuardians>(2), Function2<Scope, DefinitionParameters, SortGuardians> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SortGuardians {
        // Has no dependencies. Because it is registered as Factory, each lookup builds a new
        // SortGuardiansImpl.
        return SortGuardiansImpl()
    }
}
