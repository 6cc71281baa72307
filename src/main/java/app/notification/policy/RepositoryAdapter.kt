/*
 * Adapts NotificationsRepo to NotificationRepository: execute forwards its string to sendToken and
 * returns that Either unchanged.
 */
package app.notification.policy

import app.notifications.data.NotificationsRepo
import usecase.error.UseCaseError
import arrow.core.Either

class RepositoryAdapter(
    private val notificationsRepo: NotificationsRepo
    ): NotificationRepository {

    override suspend fun execute(params: String): Either<UseCaseError, String> = notificationsRepo.sendToken(params)
}
