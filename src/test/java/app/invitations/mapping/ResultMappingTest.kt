/*
 * Checks how runCatchingResult and handleResponse turn a Retrofit call into an Either of
 * UseCaseError: each HTTP failure code maps to its own error, a thrown exception maps to
 * UseCaseError.Unknown, and a success is passed on as Right of the extractor's value.
 */
package app.invitations.mapping

import arrow.core.Either
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import usecase.error.UseCaseError
import java.io.IOException

class ResultMappingTest {

    /**
     * Builds a Response.error with body "{}" for the given code.
     */
    private fun failing(code: Int) = runBlocking {
        runCatchingResult { handleResponse(Response.error<String>(code, "{}".toResponseBody())) { it.body() } }
    }

    @Test
    fun `a failed call maps to the use case error of its kind`() {
        assertEquals(Either.Left(UseCaseError.NotAuthorized), failing(401))
        assertEquals(Either.Left(UseCaseError.UnknownError()), failing(500))
        // "Response.error()" is the message Retrofit gives a Response built with Response.error;
        // the mapping carries it into BadRequest and ErrorResponse.
        assertEquals(Either.Left(UseCaseError.BadRequest("Response.error()")), failing(400))
        assertEquals(Either.Left(UseCaseError.ErrorResponse(404, "Response.error()")), failing(404))
        assertEquals(Either.Left(UseCaseError.Unknown), runBlocking { runCatchingResult<Unit> { throw IOException() } })
    }

    @Test
    fun `a successful call passes its value on`() = runBlocking {
        assertEquals(Either.Right("ok"), runCatchingResult { handleResponse(Response.success("ok")) { it.body()!! } })
    }
}
