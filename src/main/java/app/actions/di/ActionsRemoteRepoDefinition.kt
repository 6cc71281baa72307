/*
 * Koin definition that builds ActionsRemoteRepoImpl around an ActionsService resolved from the
 * scope.
 */
package app.actions.di

import app.actions.remote.ActionsRemoteRepo
import app.actions.remote.ActionsRemoteRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActionsRemoteRepoDefinition : Function2<Scope, ParametersHolder, ActionsRemoteRepo> {
    override fun invoke(s: Scope, p: ParametersHolder): ActionsRemoteRepo {
        // ActionsService is a factory binding, so each remote repo built here gets its own service
        // instance.
        return ActionsRemoteRepoImpl(
            s.get()
        )

    }
}
