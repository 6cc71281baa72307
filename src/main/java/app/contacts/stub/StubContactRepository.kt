/*
 * Satisfies ContactsDataSource as the second source that ContactsModule passes to
 * ContactsRepository. The three lookup methods throw UnsupportedOperationException instead of
 * returning a Left or None, and setGuardiansCount keeps only the latest count.
 */
package app.contacts.stub

import app.contacts.domain.ContactsDataSource
import app.image.model.ImageSource
import app.invite.model.Contact
import arrow.core.Option
import arrow.core.Either as Result
import usecase.error.UseCaseError
import java.util.concurrent.atomic.AtomicInteger

/**
 * [ContactsDataSource] stub: contact lookups are not supported, only the guardians count is kept.
 */
class StubContactRepository : ContactsDataSource {

    /**
     * Atomic, so a count set from one thread or coroutine is visible to others without locking. It
     * holds zero until a count is set.
     */
    private val limit = AtomicInteger(0)

    override suspend fun searchContacts(query: String): Result<UseCaseError, List<Contact>> {
        throw UnsupportedOperationException("searchContacts is not supported in " +
                StubContactRepository::class.java)
    }

    override suspend fun getContact(number: String): Option<Contact> {
        throw UnsupportedOperationException("findContactByNumber is not supported in " +
                StubContactRepository::class.java)
    }

    override suspend fun getContactPhoto(number: String): Option<ImageSource> {
        throw UnsupportedOperationException("findContactImageByNumber is not supported in " +
                StubContactRepository::class.java)
    }

    /**
     * Overwrites the previous value and stores any Int, including zero or a negative number, as
     * given.
     */
    override suspend fun setGuardiansCount(count: Int) {
        limit.set(count)
    }
}
