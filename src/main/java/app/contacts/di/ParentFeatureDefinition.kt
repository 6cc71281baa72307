/*
 * Builds SetGuardiansCountImpl on the ContactsDataSource bound under the ContactsQualifier name,
 * not on the invitations source.
 */
package app.contacts.di

import app.contacts.domain.ContactsDataSource
import app.contacts.domain.SetGuardiansCountImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val ParentFeatureDefinition: Definition<SetGuardiansCountImpl> = {
    val result = get<ContactsDataSource>(named<ContactsQualifier>())
    val rules = SetGuardiansCountImpl(result)
    rules
}
