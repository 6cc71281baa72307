package auth.domain

import arrow.core.Either
import auth.session.model.UserSession
import usecase.error.UseCaseError

/**
 * Authenticates a verified number with the backend and stores the session it starts.
 */
interface AuthenticateUser {
    suspend fun authenticate(params: AuthenticateUserParams): Either<UseCaseError, UserSession>

    suspend operator fun invoke(params: AuthenticateUserParams): Either<UseCaseError, UserSession> = authenticate(params)
}
