package app.user.upload

import arrow.core.Either
import auth.user.data.UserRepository

/**
 * Adds no handling of its own and returns the repository's deleteAccount result directly.
 */
class ClearUserOperation(
    private val dataSource: UserRepository
) : LogoutUseCase {
    override suspend fun execute(params: Unit): Either<DeleteAccountError, Unit> {
        return dataSource.deleteAccount()
    }
}
