package app.core.auth.user.domain

import app.user.upload.DeleteUserError
import app.user.upload.model.User
import arrow.core.Either
import usecase.error.UseCaseError

/**
 * The user kept on the device: found by id, saved (replacing the row with the same id), and all
 * users deleted.
 */
interface UserDataSource {
    suspend fun findUser(userId: String): Either<UseCaseError, User>
    suspend fun saveUser(user: User): Either<UseCaseError, User>
    suspend fun deleteUser(): Either<DeleteUserError, Unit>
}
