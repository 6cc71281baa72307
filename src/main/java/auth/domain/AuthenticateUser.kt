package auth.domain

import arrow.core.Either
import auth.session.model.UserSession
import usecase.error.ErrorType

/**
 * Authenticates a verified number with the backend and stores the session it starts.
 */
interface AuthenticateUser {
    suspend fun authenticate(params: AuthenticateUserParams): Either<ErrorType, UserSession>

    suspend operator fun invoke(params: AuthenticateUserParams): Either<ErrorType, UserSession> = authenticate(params)
}
