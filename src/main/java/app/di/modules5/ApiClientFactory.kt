package app.di.modules5

import app.guardians.domain.GuardianFlowByNumber
import app.guardians.domain.GuardianFlowByNumberImpl
import app.guardians.domain.GuardiansDataSource
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object ApiClientFactory : Lambda<GuardianFlowByNumber>(2), Function2<Scope, DefinitionParameters, GuardianFlowByNumber> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GuardianFlowByNumber {
        // Reads by number from the ScopeKey data source, which is also the target of the save and
        // update use cases.
        return GuardianFlowByNumberImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
