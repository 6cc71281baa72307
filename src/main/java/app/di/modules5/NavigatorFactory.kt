/*
 * Builds GetGuardians from two lookups: the shared ScopeKey data source and a SortGuardians, which
 * ConfigFactory supplies fresh for each request.
 */
package app.di.modules5

import app.guardians.domain.GetGuardians
import app.guardians.domain.GetGuardiansImpl
import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SortGuardians
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object NavigatorFactory : Lambda<GetGuardians>(2), Function2<Scope, ParametersHolder, GetGuardians> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGuardians {
        // Arguments are resolved left to right, so a failure to find the data source stops before
        // the sorter is created.
        return GetGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null), scope.get<SortGuardians>(SortGuardians::class, null, null))
    }
}
