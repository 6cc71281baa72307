/*
 * Saves a user by passing the User from SaveUserParams to the repository's updateUser, then
 * returning the User it yields or its error.
 */
package app.user.upload

import app.user.upload.model.User
import arrow.core.Either
import usecase.error.UseCaseError

class SaveUserImpl(
    private val dataSource: UserRepository
) : SaveUserOperation {
    override suspend fun execute(params: SaveUserParams): Either<UseCaseError, User> {
        return dataSource.updateUser(params.user)
    }
}
