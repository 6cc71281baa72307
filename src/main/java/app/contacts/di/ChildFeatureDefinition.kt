/*
 * Builds RespondToInvitationsImpl with the InvitationsDataSource bound under the
 * InvitationsQualifier name, passed as its named invitationsDataSource argument.
 */
package app.contacts.di

import app.invitations.InvitationsDataSource
import app.invitations.RespondToInvitationsImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val ChildFeatureDefinition: Definition<RespondToInvitationsImpl> = {
    val dataSource = get<InvitationsDataSource>(named<InvitationsQualifier>())
    val rules = RespondToInvitationsImpl(invitationsDataSource = dataSource)
    rules
}
