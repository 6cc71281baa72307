/*
 * Checks phonebook membership by looking the number up in the contacts data source.
 */
package app.invitations

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption as option
import app.contacts.domain.ContactsDataSource

class IsPhonebookContactImpl(
    private val contactsDataSource: ContactsDataSource
) : IsPhonebookContact {

    /**
     * Both branches give a non-null Boolean, so the result is always Some.
     */
    override suspend fun perform(input: String): Option<Boolean> =
        when (contactsDataSource.getContact(input)) {
            is None -> false
            is Some -> true
        }.option()
}
