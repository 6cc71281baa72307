/*
 * Searches contacts by text and then validates their phone numbers before wrapping them in a
 * search result.
 */
package app.contacts.domain

import app.invite.model.Contact
import app.invite.model.ContactsSearchResult
import arrow.core.Either
import arrow.core.computations.either
import usecase.error.UseCaseError

class SearchContactsImpl(
  private val contactsDataSource: ContactsDataSource,
  private val validateContactsNumbers: ValidateContactsNumbers
) : SearchContacts {

  /**
   * The either block stops at the first Left, so validation never runs when the search fails, and
   * a validation failure discards the search results.
   */
  override suspend fun execute(params: String): Either<UseCaseError, ContactsSearchResult> =
    either<UseCaseError, ContactsSearchResult> {
      val contacts: List<Contact> = contactsDataSource.searchContacts(params).bind()

      val validatedContacts: List<Contact> = validateContactsNumbers.execute(contacts).bind()

      ContactsSearchResult(validatedContacts)
    }
}
