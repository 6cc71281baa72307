package app.notification.policy

import usecase.error.UseCaseError
import kotlinx.coroutines.flow.Flow
import arrow.core.Either

interface NotificationSource {
    suspend fun fetchNotifications(): Flow<TokenResult>
    /**
     * Same a<UseCaseError, String> result shape as NotificationRepository.execute.
     */
    suspend fun fetchNotification(notificationId: String): Either<UseCaseError, String>
}
