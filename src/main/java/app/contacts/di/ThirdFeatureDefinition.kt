/*
 * Builds InviteContactImpl on the InvitationsDataSource bound under the InvitationsQualifier name,
 * passing it as the sole constructor argument.
 */
package app.contacts.di

import app.invitations.InvitationsDataSource
import app.invitations.InviteContactImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val ThirdFeatureDefinition: Definition<InviteContactImpl> = {
    val dataSource = get<InvitationsDataSource>(named<InvitationsQualifier>())
    val rules = InviteContactImpl(dataSource)
    rules
}
