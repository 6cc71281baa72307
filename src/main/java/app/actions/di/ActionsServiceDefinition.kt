/*
 * Koin definition that asks the client returned by the scope's AuthApiClient to create an
 * implementation of the ActionsService interface.
 */
package app.actions.di

import app.actions.remote.ActionsService
import network.client.AuthApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActionsServiceDefinition : Function2<Scope, ParametersHolder, ActionsService> {
    override fun invoke(s: Scope, p: ParametersHolder): ActionsService {
        return s.get<AuthApiClient>().get().create(ActionsService::class.java)

    }
}
