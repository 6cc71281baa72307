package app.notifications.remote

import usecase.error.UseCaseError
import arrow.core.Either

/**
 * Sends the push token to the backend; the token itself comes from NotificationsRepo.
 */
interface NotificationsRemoteRepo {
    suspend fun sendToken(token: String): Either<UseCaseError, String>
}
