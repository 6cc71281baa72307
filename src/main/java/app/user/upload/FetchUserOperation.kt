/*
 * Implements UnitUserOperation by returning the repository's refreshSession result directly, with
 * no extra error mapping.
 */
package app.user.upload

import arrow.core.Either
import usecase.error.UseCaseError

class FetchUserOperation(
    private val dataSource: UserRepository
) : UnitUserOperation {
    override suspend fun execute(params: Unit): Either<UseCaseError, Unit> {
        return dataSource.refreshSession()
    }
}
