/*
 * Koin factory lambda producing GuardianFlowByNumber; it takes no parameters and builds the
 * implementation around the ScopeKey-qualified data source.
 */
package app.di.modules5

import app.guardians.domain.GuardianFlowByNumber
import app.guardians.domain.GuardianFlowByNumberImpl
import app.guardians.domain.GuardiansDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ApiClientFactory : Lambda<GuardianFlowByNumber>(2), Function2<Scope, ParametersHolder, GuardianFlowByNumber> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GuardianFlowByNumber {
        // The qualifier is required: every GuardiansDataSource in ModuleDefinition carries one, so
        // an unqualified lookup would match none of them.
        return GuardianFlowByNumberImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
