/*
 * GetAndSendTokenImpl with GetToken and NotificationRepository replaced by objects. A token from
 * GetToken goes to the repository, whose answer is returned; a Left from GetToken becomes
 * UnknownError and the repository is never called.
 */
package app.notification.policy

import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import usecase.error.UseCaseError

class GetAndSendTokenImplTest {

    /**
     * Collects every token that reaches the repository, in order.
     */
    private val sent = mutableListOf<String>()
    private val repository = object : NotificationRepository {
        override suspend fun execute(params: String): Either<UseCaseError, String> =
            Either.Right("sent $params").also { sent += params }
    }

    @Test
    fun `a token is sent and the repository's answer comes back`() = runBlocking {
        val getToken = object : GetToken {
            override suspend fun execute(params: Unit): Either<NotificationKey, String> = Either.Right("t1")
        }
        // Calls the use case through invoke here and through execute in the next test; both must
        // give the same result.
        assertEquals(Either.Right("sent t1"), GetAndSendTokenImpl(getToken, repository)(Unit))
        assertEquals(listOf("t1"), sent)
    }

    @Test
    fun `no token is an unknown error and nothing is sent`() = runBlocking {
        val getToken = object : GetToken {
            override suspend fun execute(params: Unit): Either<NotificationKey, String> =
                Either.Left(NotificationKey)
        }
        assertEquals(Either.Left(UseCaseError.UnknownError()), GetAndSendTokenImpl(getToken, repository).execute(Unit))
        assertEquals(emptyList<String>(), sent)
    }
}
