/*
 * Finds a user by name: the String input goes unchanged to the repository's fetchUserByName, and
 * its result is returned as is.
 */
package app.user.upload

import app.user.upload.model.User
import arrow.core.Either
import usecase.error.UseCaseError

class UserLookupImpl(
    private val dataSource: UserRepository
) : UserLookupOperation {
    override suspend fun execute(params: String): Either<UseCaseError, User> {
        return dataSource.fetchUserByName(params)
    }
}
