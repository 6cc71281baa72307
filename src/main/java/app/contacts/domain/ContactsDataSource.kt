/*
 * Declares the suspend contact operations: a text search returning an error or a contact list,
 * photo and single-contact lookups by lookup key that return an Option, and storing a guardians
 * count.
 */
package app.contacts.domain

import app.invite.model.Contact
import app.image.model.ImageSource
import arrow.core.Either
import arrow.core.Option
import usecase.error.UseCaseError

interface ContactsDataSource {

  suspend fun searchContacts(
    text: String,
  ): Either<UseCaseError, List<Contact>>

  suspend fun getContactPhoto(
    lookupKey: String,
  ): Option<ImageSource>

  suspend fun setGuardiansCount(
    count: Int
  )

  suspend fun getContact(
    lookupKey: String
  ): Option<Contact>
}
