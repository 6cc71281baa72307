package app.contacts.domain

class GetContactsCountImpl(
  private val contactsDataSource: ContactsDataSource,
) : GetContactsCount {

  /** The number of phone-book entries, from a search of every contact. */
  override suspend fun execute(params: Unit) = contactsDataSource.searchContacts("").map { it.size }
}
