package app.contacts.local

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.PhoneLookup
import app.contacts.domain.ContactsDataSource
import app.guardians.map2.toImageSource
import app.guardians.mapping.logError
import app.image.model.ImageSource
import app.invite.model.Contact
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import usecase.error.UseCaseError
import timber.log.Timber

/**
 * [ContactsDataSource] implementation to read contacts from a local [context].
 */
class ContactsLocalDataSource(private val context: Context) : ContactsDataSource {

  companion object {
    private val NON_PHONE_CHARS_PATTERN = Regex("[^+0-9]+")
  }

  /**
   * Cache containing the contacts returned by the last database search.
   *
   * It is reused only when a new search has the same query as [cachedQuery].
   */
  private var cachedContacts: List<Contact>? = null

  /**
   * Query of the search that filled [cachedContacts].
   */
  private var cachedQuery: String? = null

  /**
   * Projection for [queryPhoneContacts]
   */
  val searchProjection = arrayOf(
    Phone._ID,
    Contacts.LOOKUP_KEY,
    Contacts.DISPLAY_NAME_PRIMARY,
    Photo.PHOTO_URI,
    Contacts.STARRED,
    Phone.NORMALIZED_NUMBER,
    Phone.NUMBER,
    Phone.TYPE
  )

  /**
   * Projection for getContact()
   */
  val lookupProjection = arrayOf(
    Contacts.LOOKUP_KEY,
    Contacts.DISPLAY_NAME,
    Photo.PHOTO_URI
  )

  /**
   * Searches for the contacts with the [query] that matches the contacts
   * display name and phone data.
   */
  override suspend fun searchContacts(query: String): Either<UseCaseError, List<Contact>> {
    val result: Either<Throwable, List<Contact>> = try {
      val actualQuery = query.trim()

      // Try to get the contacts from the cache, in other case, do the database query
      val contacts = filterCachedContacts(actualQuery)
        ?: run {
          // A null cursor becomes an exception so the catch below reports it as a failure. The
          // cache is only replaced after a successful read.
          val cursor = queryPhoneContacts(actualQuery) ?: throw IllegalArgumentException("Cursor is null")
          buildContactsFromCursor(cursor).also { cachedContacts = it; cachedQuery = actualQuery }
        }

      Either.Right(contacts)
    } catch (e: Throwable) {
      Timber.e(e)
      Either.Left(e)
    }

    // Wraps any failure into a use case error
    return when (result) {
      is Either.Right -> Either.Right(result.value)
      is Either.Left -> Either.Left(UseCaseError.Unexpected(result.value))
    }
  }


  /**
   * Gets the photo of the [Contact] with the provided [phoneNumber].
   *
   * @see ContactsDataSource.getContactPhoto
   */
  override suspend fun getContactPhoto(phoneNumber: String): Option<ImageSource> =
    when (val contact = getContact(phoneNumber)) {
      is None -> contact
      is Some -> Option.fromNullable(contact.value.photo)
    }


  /**
   * Gets the information of a [Contact] with the provided [phoneNumber].
   */
  override suspend fun getContact(phoneNumber: String): Option<Contact> = try {

    val lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, phoneNumber)
    val cursor = context.contentResolver.query(lookupUri, lookupProjection, null, null, null)

    // No matching row makes first() throw, which ends in the catch just like a null cursor.
    Some(mapCursorToContacts(cursor!!).first())
  } catch (e: Throwable) {
    Timber.e(e)
    logError("Error searching for contact", e)
    None
  }

  override suspend fun setGuardiansCount(count: Int) {
    // This source is read-only; ContactsRepository sends this call to the remote source.
    throw UnsupportedOperationException(
      "setGuardiansCount is not supported in ${ContactsLocalDataSource::class.java.simpleName}")
  }

  // Internal methods

  suspend fun buildContactsFromCursor(cursor: Cursor): List<Contact> = cursor.use { c ->
    val idColumn = c.getColumnIndex(Phone._ID)
    val lookupKeyColumn = c.getColumnIndex(Contacts.LOOKUP_KEY)
    val displayNameColumn = c.getColumnIndex(Contacts.DISPLAY_NAME_PRIMARY)
    val photoUriColumn = c.getColumnIndex(Photo.PHOTO_URI)
    val starredColumn = c.getColumnIndex(Contacts.STARRED)
    val phoneNumberIndex = c.getColumnIndex(Phone.NUMBER)
    val normalizedPhoneNumberColumn = c.getColumnIndex(Phone.NORMALIZED_NUMBER)
    val phoneTypeColumn = c.getColumnIndex(Phone.TYPE)

    // toList() drains the sequence inside use, so every row is read before the cursor is closed.
    sequence {
      while (c.moveToNext()) {
        val id = c.getLong(idColumn)
        val lookUpKey = c.getString(lookupKeyColumn)
        val displayName = if (c.isNull(displayNameColumn)) null else c.getString(displayNameColumn)
        val photoUri = (if (c.isNull(photoUriColumn)) null else c.getString(photoUriColumn))
          ?.let(Uri::parse)
        val isFavorite = c.getInt(starredColumn) == 1


        // Everything but digits and '+' is stripped, so "+1 (415) 555-0100" becomes
        // "+14155550100".
        val phoneNumber = c.getString(phoneNumberIndex)
          .replace(NON_PHONE_CHARS_PATTERN, "")

        // If the provider has no normalized number, the stripped number is used instead.
        val normalizedPhoneNumber =
          (if (c.isNull(normalizedPhoneNumberColumn)) null else c.getString(normalizedPhoneNumberColumn))
            ?: phoneNumber

        val type = if (c.isNull(phoneTypeColumn)) null else c.getInt(phoneTypeColumn)

        // With an empty custom label, the localized stock label for the type is used.
        val label = type?.let { Phone.getTypeLabel(context.resources, it, "").toString() }

        val phone = app.invite.model.Phone(
          id = id,
          type = type,
          label = label,
          number = phoneNumber,
          normalizedNumber = normalizedPhoneNumber,
          isSelected = false
        )

        yield(Contact(lookUpKey, phone, displayName, photoUri.toImageSource(), isFavorite))
      }
    }.toList()
  }

  fun mapCursorToContacts(cursor: Cursor): List<Contact> =
    cursor.use {
      val lookupKeyColumn = it.getColumnIndex(Contacts.LOOKUP_KEY)
      val displayNameColumn = it.getColumnIndex(Contacts.DISPLAY_NAME)
      val photoUriColumn = it.getColumnIndex(Photo.PHOTO_URI)
      // The set keeps the first of any equal contacts and preserves row order.
      val contactList = mutableSetOf<Contact>()

      while (it.moveToNext()) {
        val lookUpKey = it.getString(lookupKeyColumn)
        val displayName = if (it.isNull(displayNameColumn)) null else it.getString(displayNameColumn)
        val photoUri = if (it.isNull(photoUriColumn)) null else it.getString(photoUriColumn)
        val photo = photoUri?.let(Uri::parse).toImageSource()
        // The lookup projection has no phone columns, so the phone gets id -1 and null fields.
        val contact = Contact(
          lookupKey = lookUpKey,
          photo = photo,
          displayName = displayName,
          phone = app.invite.model.Phone(
            id = -1L,
            type = null,
            label = null,
            number = null,
            normalizedNumber = null,
            isSelected = false
          ),
          isStarred = false
        )
        contactList.add(contact)
      }
      contactList.toList()
    }

  /**
   * Reuses the cache contacts if possible.
   *
   * Reuse is possible when:
   *
   * [cachedContacts] are not null.
   *
   * The [query] is the same as the [cachedQuery] that filled the cache.
   */
  fun filterCachedContacts(query: String): List<Contact>? {
    // This returns non-null only when the query is the one that filled the cache, so any other
    // query goes to the database.
    return cachedContacts?.takeIf { query == cachedQuery }
  }

  /**
   * Resolves a contact uri query by a query
   */
  fun queryPhoneContacts(
    query: String
  ): Cursor? {
    // This asks the contacts provider to drop duplicate rows.
    val contentUri = Phone.CONTENT_URI.buildUpon()
      .appendQueryParameter("remove_duplicate_entries", "true")
      .build()

    // The first condition never gets the AND prefix because args starts at 0. A non-blank query
    // gives "name LIKE ? OR number LIKE ?". A blank one gives an empty selection and null args, so
    // placeholders and arguments always agree in count.
    val selection = buildString {
      var args = 0
      if (query.isNotBlank()) {
        if (args++ > 0) {
          append(" AND ")
        }
        append(Contacts.DISPLAY_NAME_PRIMARY).append(" LIKE ?")
      }
      if (query.isNotBlank()) {
        if (args > 0) {
          append(" OR ")
        }
        append(Phone.NUMBER).append(" LIKE ?")
      }
    }

    val selectionArgs: Array<String>? =
      if (query.isNotBlank()) {
        // The first argument matches the query anywhere in the name. The second matches numbers
        // ending with it: "555" finds "0123555" but not "5551234".
        arrayOf("%$query%", "%$query")
      } else {
        null
      }

    val sortOrder = Contacts.DISPLAY_NAME_PRIMARY + " COLLATE NOCASE ASC"

    return context.contentResolver.query(
      contentUri,
      searchProjection,
      selection,
      selectionArgs,
      sortOrder
    )
  }

}
