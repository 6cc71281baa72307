package core.result

import app.coroutines.filterRight
import app.shared.functional.mapOrError
import arrow.core.Either
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultCatchTest {

    @Test
    fun `a thrown error becomes a failure that mapLeft converts`() {
        val error = IllegalStateException("write failed")
        val result = Result.catch<Int> { throw error }.mapLeft { it.message }
        assertEquals(Result.Failure("write failed"), result)
        assertEquals(Result.Success(2), Result.catch { 1 + 1 }.mapLeft { it.message })
    }

    @Test
    fun `filterRight keeps only passing values and mapOrError stops on the first throw`() {
        assertEquals(Either.Right(true), Either.Right(true).filterRight { it })
        assertEquals(Either.Left(Unit), Either.Right(false).filterRight { it })
        assertTrue(listOf(1, 0).mapOrError { 4 / it }.isLeft())
        assertEquals(Either.Right(listOf(4, 2)), listOf(1, 2).mapOrError { 4 / it })
    }
}
