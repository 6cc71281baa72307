/*
 * Turns failures into error values: runCatchingResult catches what an operation throws and passes
 * it through mapThrowable, keyed on exception type and HTTP status, then mapNetworkError,
 * returning a UseCaseError as Left. handleResponse feeds this path by throwing HttpException for
 * unsuccessful Retrofit responses.
 */
package app.invitations.mapping

import app.locale.LocalizedStrings
import app.network.result.NetworkResult
import com.bradanix.contacts.R
import com.bradanix.database.AppDatabase
import org.joda.time.DateTime
import app.guardians.volunteers.ui.CoroutineUtils
import galratra.PhoneValidity
import retrofit2.HttpException
import retrofit2.Response
import usecase.error.UseCaseError
import java.io.IOException
import arrow.core.Either
import arrow.core.Option

fun String.parseToMillis(): Option<Long> {
    val millis: Long? = try {
        DateTime.parse(this).millis
    } catch (e: Exception) {
        // Any parse failure yields an empty Option instead of throwing.
        null
    }
    return CoroutineUtils.toOption(millis)
}

fun mapThrowable(error: Throwable) = when (error) {
    is IOException -> NetworkResult.Loading
    is HttpException -> {
        // 401, 500 and 400 get dedicated results; any other code, say 404, keeps its code and
        // message in ErrorResponse.
        when (error.code()) {
            401 -> NetworkResult.Empty2
            500 -> NetworkResult.Idle
            400 -> NetworkResult.BadRequest(error.message())
            else -> NetworkResult.ErrorResponse(error.code(), error.message())
        }
    }
    else -> NetworkResult.UnknownError(error)
}

fun mapNetworkError(error: NetworkResult) = when (error) {
    is NetworkResult.Loading -> UseCaseError.Unknown
    is NetworkResult.Idle -> UseCaseError.UnknownError()
    is NetworkResult.Empty2 -> UseCaseError.NotAuthorized
    is NetworkResult.BadRequest -> UseCaseError.BadRequest(error.message)
    is NetworkResult.ErrorResponse -> UseCaseError.ErrorResponse(error.code, error.message)
    is NetworkResult.UnknownError -> UseCaseError.UnknownError(error.throwable)
}
/**
 * An empty Option stays empty; a present one picks the localized message for its PhoneValidity
 * case.
 */
fun mapValidationError(validationError: Option<PhoneValidity>, stringProvider: LocalizedStrings) = validationError.map {
    when (it) {
        PhoneValidity.ValidPhone -> stringProvider.getString(R.string.missing_area_code)
        PhoneValidity.InvalidPhone -> stringProvider.getString(R.string.invalid_phone_number)
    }
}

suspend fun <T> runCatchingResult(operation: suspend () -> T): Either<UseCaseError, T> {
    // Any failure is kept as Left, then mapped to a network error and on to a use case error.
    val result: Either<Throwable, T> = try {
        Either.Right(operation())
    } catch (e: Throwable) {
        CoroutineUtils.throwIfFatal(e)
        Either.Left(e)
    }
    return result
        .mapLeft(::mapThrowable)
        .mapLeft(::mapNetworkError)
}

fun <A, B> handleResponse(
    response: Response<B>,
    onSuccess: (Response<B>) -> A
): A {
    // isSuccessful means a 2xx status; anything else throws, so inside runCatchingResult it is
    // mapped by its code.
    return if (response.isSuccessful) {
        onSuccess(response)
    } else {
        throw HttpException(response)
    }
}

/**
 * Inline, so provider may call suspend functions when the caller is itself suspending.
 */
inline fun <T> withDatabase(database: AppDatabase, provider: AppDatabase.() -> T): T = database.provider()
