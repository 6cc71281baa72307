/*
 * Produces the InvitationsService by asking the object returned by the resolved AuthApiClient's
 * get() to create an instance for that Java class.
 */
package app.contacts.di

import app.invitations.remote.InvitationsService
import network.client.AuthApiClient
import org.koin.core.definition.Definition

internal val ConfigResolverDefinition: Definition<InvitationsService> = { parametersHolder ->
    val result = get<AuthApiClient>()
    val result1 = result.get().create(InvitationsService::class.java)
    result1
}
