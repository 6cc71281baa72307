/*
 * Creates the refresh manager from three collaborators resolved through the Koin scope.
 */
package app.di.modules6

import app.guardians.domain2.GuardiansRefreshManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, GuardiansRefreshManagerImpl> {
    /**
     * Bound as a single, so it runs once and every injection shares the result.
     */
    override operator fun invoke(
        factoryScope: Scope,
        its: ParametersHolder
    ): GuardiansRefreshManagerImpl = GuardiansRefreshManagerImpl(
        coroutineContextProvider = factoryScope.get(),
        notificationsManager = factoryScope.get(),
        fetchGuardians = factoryScope.get(),
    )
}
