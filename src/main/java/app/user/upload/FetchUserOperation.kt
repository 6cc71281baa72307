package app.user.upload

import auth.user.data.UserRepository
import usecase.error.UseCaseError

/**
 * Delegates to refreshSession and returns that result without mapping it.
 */
class FetchUserOperation(
    private val dataSource: UserRepository
) : UnitUserOperation {
    override suspend fun execute(params: Unit): z.b.a<UseCaseError, Unit> {
        return dataSource.refreshSession()
    }
}
