package app.contacts.domain

class GetContactsCountImpl(
  private val contactsDataSource: ContactsDataSource,
) : GetContactsCount {

}
