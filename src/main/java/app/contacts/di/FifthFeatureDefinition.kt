/*
 * Builds DeleteAllInvitationsImpl over the InvitationsDataSource registered under the
 * InvitationsQualifier name, passed positionally as its only constructor argument.
 */
package app.contacts.di

import app.invitations.DeleteAllInvitationsImpl
import app.invitations.InvitationsDataSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val FifthFeatureDefinition: Definition<DeleteAllInvitationsImpl> = {
    val dataSource = get<InvitationsDataSource>(named<InvitationsQualifier>())
    val rules = DeleteAllInvitationsImpl(dataSource)
    rules
}
