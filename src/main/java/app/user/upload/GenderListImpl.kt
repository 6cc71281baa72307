/*
 * Supplies the fixed list of gender choices, each pairing a numeric code with a string resource,
 * wrapped as a success. A Throwable raised while building the list would come back as
 * UseCaseError.UnknownError.
 */
package app.user.upload

import app.user.upload.model.Gender
import arrow.core.Either
import com.bradanix.auth.R
import usecase.error.UseCaseError

class GenderListImpl : GenderListOperation {
    override suspend fun execute(params: Unit): Either<UseCaseError, List<Gender>> {
        val result = try {
            // The list keeps the order written here, so the codes come out as 1, 0, 2 rather than
            // sorted.
            val data = listOf(
                Gender(1, R.string.female),
                Gender(0, R.string.male),
                Gender(2, R.string.other)
            )
            Either.Right(data)
        } catch (exception: Throwable) {
            Either.Left(exception)
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(UseCaseError.UnknownError(result.value))
        }
    }
}
