/*
 * Implements DeleteUserOperation by returning the repository's checkSession result as is, with no
 * mapping of its error.
 */
package app.user.upload

import arrow.core.Either

class DeleteUserOperationImpl(
    private val dataSource: UserRepository
) : DeleteUserOperation {
    override suspend fun execute(params: Unit): Either<DeleteUserError, Unit> {
        return dataSource.checkSession()
    }
}
