/*
 * Marks a stored guardian as notified. It loads all guardians, finds the one matching the given
 * guardian's userId, sets isUserNotified to true on that stored copy, and saves it. A Left from
 * loading, lookup or saving ends the chain and is returned.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import core.result.toEither
import app.maybe.toMaybe as toResult
import usecase.error.UseCaseError

internal class UserNotifiedAboutGuardianImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : UserNotifiedAboutGuardian {

    override suspend fun execute(params: Guardian): Either<UseCaseError, Guardian> {
        // Only userId is read from params, so its other fields are ignored. When no stored
        // guardian matches, the result is NotFound carrying that userId.
        var result: Either<UseCaseError, Guardian> = when (val loaded = guardiansDataSource.loadGuardians().toEither()) {
            is Either.Right -> when (val found = loaded.value.firstOrNull { it.userId == params.userId }.toResult()) {
                is Either.Right -> Either.Right(found.value)
                is Either.Left -> Either.Left(UseCaseError.NotFound(params.userId))
            }
            is Either.Left -> loaded
        }
        result = when (result) {
            is Either.Right -> Either.Right(result.value.copy(isUserNotified = true))
            is Either.Left -> result
        }
        return when (result) {
            is Either.Right -> guardiansDataSource.saveGuardian(result.value).toEither()
            is Either.Left -> result
        }
    }
}
