/*
 * Creates GetGuardiansFlow with the same dependency pair as NavigatorFactory: the ScopeKey data
 * source plus a newly built SortGuardians.
 */
package app.di.modules5

import app.guardians.domain.GetGuardiansFlow
import app.guardians.domain.GetGuardiansFlowImpl
import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SortGuardians
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object RouterFactory : Lambda<GetGuardiansFlow>(2), Function2<Scope, ParametersHolder, GetGuardiansFlow> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGuardiansFlow {
        // Swapping the qualifier to Placeholder or MapHelpers would bind the flow to a different
        // data source single.
        return GetGuardiansFlowImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null), scope.get<SortGuardians>(SortGuardians::class, null, null))
    }
}
