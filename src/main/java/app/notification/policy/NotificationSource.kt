/*
 * Contract for getting tokens as a TokenResult flow and sending one, with failures returned
 * through Either.
 */
package app.notification.policy

import usecase.error.UseCaseError
import kotlinx.coroutines.flow.Flow
import arrow.core.Either

interface NotificationSource {
    suspend fun getToken(): Flow<TokenResult>
    suspend fun sendToken(token: String): Either<UseCaseError, String>
}
