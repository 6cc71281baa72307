package app.notification.policy

import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * RepositoryAdapter implements this by delegating to NotificationsRepo.sendToken.
 */
interface NotificationRepository: UseCase<String, UseCaseError, String>{

}
