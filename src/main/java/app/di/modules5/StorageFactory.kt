/*
 * Koin factory producing StopFollowingGuardians; it pairs with NetworkFactory, and both resolve
 * the same ScopeKey data source single.
 */
package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.StopFollowingGuardians
import app.guardians.domain.StopFollowingGuardiansImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object StorageFactory : Lambda<StopFollowingGuardians>(2), Function2<Scope, ParametersHolder, StopFollowingGuardians> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StopFollowingGuardians {
        // The parametersHolder is unused, so any parameters passed to get() for this type have no
        // effect.
        return StopFollowingGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
