/*
 * Koin definition that wraps the scope's ActionsRemoteRepo in ActionsRepoImpl; as a single binding
 * it runs once per Koin container.
 */
package app.actions.di

import app.actions.repo.ActionsRepo
import app.actions.repo.ActionsRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActionsRepoDefinition : Function2<Scope, ParametersHolder, ActionsRepo> {
    override fun invoke(s: Scope, p: ParametersHolder): ActionsRepo {
        return ActionsRepoImpl(
            s.get()
        )

    }
}
