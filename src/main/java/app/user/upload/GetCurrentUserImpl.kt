/*
 * Looks up the signed-in user in three steps. It refreshes the session from SessionStore, reads
 * the user id from that session, then fetches that user from UserRepository. execute and invoke
 * give the same result, so callers can use either form.
 */
package app.user.upload

import app.session.repository.SessionStore
import app.user.upload.model.User
import arrow.core.Either
import usecase.error.UseCaseError

class GetCurrentUserImpl(
    private val sessionDataSource: SessionStore,
    private val userDataSource: UserRepository
) : CurrentUserOperation {
    override suspend fun execute(params: Unit): Either<UseCaseError, User> = invoke()

    suspend operator fun invoke(): Either<UseCaseError, User> {
        // A session failure passes through unchanged, and a session without a user id becomes
        // NotFound, so fetchUser runs only when an id is present.
        val userIdResult: Either<UseCaseError, String> = when (val sessionResult = sessionDataSource.refreshSession()) {
            is Either.Right -> when (val userId = sessionResult.value.userId) {
                is Either.Right -> Either.Right(userId.value)
                // The session carries no user id
                is Either.Left -> Either.Left(UseCaseError.NotFound("User id is null"))
            }
            is Either.Left -> sessionResult
        }
        return when (userIdResult) {
            is Either.Right -> userDataSource.fetchUser(userIdResult.value)
            is Either.Left -> userIdResult
        }
    }
}
