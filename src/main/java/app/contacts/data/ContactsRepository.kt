package app.contacts.data

import app.contacts.domain.ContactsDataSource

/**
 * [ContactsDataSource] implementation that delegates calls to a local or remote data
 * source based on this priority.
 */
class ContactsRepository(
  private val localDataSource: ContactsDataSource,
  private val remoteDataSource: ContactsDataSource
) : ContactsDataSource {
  override suspend fun searchContacts(query: String) =
    localDataSource.searchContacts(query)

  override suspend fun getContactPhoto(phoneNumber: String) =
    localDataSource.getContactPhoto(phoneNumber)

  /**
   * Only this write goes to the remote source. The local source throws on it, and every read is
   * answered locally.
   */
  override suspend fun setGuardiansCount(count: Int) {
    remoteDataSource.setGuardiansCount(count)
  }

  override suspend fun getContact(phoneNumber: String) =
    localDataSource.getContact(phoneNumber)
}
