/*
 * Builds GetContactsCountImpl on the ContactsDataSource bound under the ContactsQualifier name,
 * handing it to the constructor positionally.
 */
package app.contacts.di

import app.contacts.domain.ContactsDataSource
import app.contacts.domain.GetContactsCountImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val SecondaryFeatureDefinition: Definition<GetContactsCountImpl> = {
    val result = get<ContactsDataSource>(named<ContactsQualifier>())
    val rules = GetContactsCountImpl(result)
    rules
}
