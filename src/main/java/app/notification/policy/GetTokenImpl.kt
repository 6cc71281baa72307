/*
 * Reads one token result from NotificationsRepo and turns it into an Either. A Success token
 * becomes Right. A Failure result, or any exception that Either.catch catches, becomes
 * Left(NotificationKey).
 */
package app.notification.policy

import app.notifications.data.NotificationsRepo
import arrow.core.Either
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

class GetTokenImpl(
    private val notificationsRepo: NotificationsRepo
) : GetToken {
    override suspend fun execute(params: Unit): Either<NotificationKey, String> {
        val tokenResult = Either.catch {
            // If the flow completes empty, first() throws, and Either.catch turns that into a
            // Left.
            notificationsRepo.getToken().take(1).first()
        }

        // Both a thrown error and a failed token lookup end up as NotificationKey
        return when (tokenResult) {
            is Either.Right -> {
                when (val token = tokenResult.value) {
                    is TokenResult.Success -> Either.Right(token.token)
                    is TokenResult.Failure -> Either.Left(NotificationKey)
                }
            }
            is Either.Left -> Either.Left(NotificationKey)
        }
    }
}
