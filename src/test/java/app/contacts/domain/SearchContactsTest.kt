/*
 * Checks that SearchContactsImpl strips spacing and punctuation from phone numbers and marks
 * unusable numbers as invalid. It reads phone rows from a stub contacts provider through
 * ContactsLocalDataSource and validates them with ValidateContactsNumbersImpl for a session whose
 * country is GB. The stub returns the same two rows for any query. The search runs twice to show
 * that a second search gives the same result.
 */
package app.contacts.domain

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.contacts.local.ContactsLocalDataSource
import arrow.core.Either
import auth.session.api.SessionReader
import auth.session.model.UserSession
import galratra.PhoneParserImpl
import galratra.PhoneValidity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.error.UseCaseError

/**
 * A phone-book search through the contacts provider: numbers lose their spacing and punctuation
 * and each is validated for the signed-in user's country.
 */
@RunWith(RobolectricTestRunner::class)
class SearchContactsTest {

    /** The phone book: the provider's phone rows, whatever the query. */
    class PhoneBook : ContentProvider() {
        /**
         * setupContentProvider registers this class under the contacts authority, so the data
         * source's queries reach it.
         */
        override fun onCreate() = true
        /**
         * The cursor uses the caller's projection as its columns, and the row arrays are
         * positional, so they line up only with the projection ContactsLocalDataSource asks for.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // "+44 (7911) 123-456" loses its spaces, brackets and dash to become
                // +447911123456, which is valid for GB.
                addRow(arrayOf(1L, "ann", "Ann", null, 1, null, "+44 (7911) 123-456", 2))
                // "12" has nothing to strip but is too short to be a phone number, so it stays
                // "12" and is marked InvalidPhone.
                addRow(arrayOf(2L, "bob", "Bob", null, 0, null, "12", 2))
            }
        /**
         * The search only reads, so the type and write methods report nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The session's countryCode, GB, is the country the numbers are checked against.
     */
    private val session = object : SessionReader {
        override suspend fun execute(params: Unit): Either<UseCaseError, UserSession> =
            Either.Right(UserSession(countryCode = Either.Right("GB")))
    }

    @Test
    fun `found numbers are stripped and checked for the user's country`() = runBlocking {
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val search = SearchContactsImpl(ContactsLocalDataSource(RuntimeEnvironment.getApplication()), ValidateContactsNumbersImpl(session, PhoneParserImpl()))
        // An empty query still returns both rows because the provider ignores the query; a Left
        // here would fail the cast.
        val phones = (search("") as Either.Right).value.contacts.map { it.phone }
        assertEquals(listOf("+447911123456", "12"), phones.map { it.number })
        // A null here means the number passed validation.
        assertEquals(listOf(null, PhoneValidity.InvalidPhone), phones.map { it.phoneNumberValidationError })

        // The invite screen opened again searches the phone book again.
        assertEquals(listOf("+447911123456", "12"), (search("") as Either.Right).value.contacts.map { it.phone.number })
    }
}
