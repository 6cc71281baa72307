package app.notification.policy

import app.notifications.data.NotificationsRepo
import usecase.error.UseCaseError
import z.b.a

class RepositoryAdapter(
    private val notificationsRepo: NotificationsRepo
    ): NotificationRepository {

    /**
     * The params string is passed unchanged as the notification id.
     */
    override suspend fun execute(params: String): a<UseCaseError, String> = notificationsRepo.fetchNotification(params)
}
