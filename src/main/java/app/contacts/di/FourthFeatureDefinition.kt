/*
 * Supplies a ContactsUseCaseImpl wrapping the InvitationsDataSource bound under
 * InvitationsQualifier, so despite its contacts name it is built on invitations data.
 */
package app.contacts.di

import app.invitations.ContactsUseCaseImpl
import app.invitations.InvitationsDataSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val FourthFeatureDefinition: Definition<ContactsUseCaseImpl> = {
    val dataSource = get<InvitationsDataSource>(named<InvitationsQualifier>())
    val contactsUseCaseImpl = ContactsUseCaseImpl(dataSource)
    contactsUseCaseImpl
}
