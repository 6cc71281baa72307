package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.GuardiansReset
import app.guardians.domain.GuardiansResetImpl
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object SessionFactory : Lambda<GuardiansReset>(2), Function2<Scope, DefinitionParameters, GuardiansReset> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GuardiansReset {
        // The reset acts on the ScopeKey-qualified singleton, not on the Placeholder or MapHelpers
        // data sources.
        return GuardiansResetImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
