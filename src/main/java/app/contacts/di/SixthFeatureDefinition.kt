/*
 * Builds IsPhonebookContactImpl over the ContactsDataSource bound under ContactsQualifier, even
 * though the class sits in the invitations package.
 */
package app.contacts.di

import app.contacts.domain.ContactsDataSource
import app.invitations.IsPhonebookContactImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val SixthFeatureDefinition: Definition<IsPhonebookContactImpl> = {
    val dataSource = get<ContactsDataSource>(named<ContactsQualifier>())
    val rules = IsPhonebookContactImpl(dataSource)
    rules
}
