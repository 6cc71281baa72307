package app.user.upload

import auth.user.data.UserRepository

/**
 * Returns fetchCurrentUser's result directly, typed with DeleteAccountError as its error.
 */
class LoadUserOperation(
    private val dataSource: UserRepository
) : UserOperation {
    override suspend fun execute(params: Unit): z.b.a<DeleteAccountError, Unit> {
        return dataSource.fetchCurrentUser()
    }
}
