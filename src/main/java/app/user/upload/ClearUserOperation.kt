/*
 * Carries out the logout use case by handing the call straight to the repository's deleteAccount
 * and returning its result unchanged.
 */
package app.user.upload

import arrow.core.Either

class ClearUserOperation(
    private val dataSource: UserRepository
) : LogoutUseCase {
    override suspend fun execute(params: Unit): Either<UserLogoutError, Unit> {
        return dataSource.deleteAccount()
    }
}
