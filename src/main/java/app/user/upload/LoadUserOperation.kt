/*
 * Implements UserOperation by returning the repository's fetchCurrentUser result unchanged, with
 * DeleteAccountError as the failure type.
 */
package app.user.upload

import arrow.core.Either

class LoadUserOperation(
    private val dataSource: UserRepository
) : UserOperation {
    override suspend fun execute(params: Unit): Either<DeleteAccountError, Unit> {
        return dataSource.fetchCurrentUser()
    }
}
