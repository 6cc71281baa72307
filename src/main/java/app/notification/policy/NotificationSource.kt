package app.notification.policy

import usecase.error.UseCaseError
import x.a.l2.f
import z.b.a

interface NotificationSource {
    suspend fun fetchNotifications(): f<TokenResult>
    /**
     * Same a<UseCaseError, String> result shape as NotificationRepository.execute.
     */
    suspend fun fetchNotification(notificationId: String): a<UseCaseError, String>
}
