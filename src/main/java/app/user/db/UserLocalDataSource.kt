/*
 * Adapts UserDao to the domain User type and wraps each DAO call in Either. Reads turn a
 * UserEntity into a User and map the stored gender id to a Gender with a string resource. Writes
 * do the reverse and keep only the gender id. Any throwable from the DAO is logged and returned as
 * Left instead of propagating.
 */
package app.user.db

import app.user.upload.DeleteUserError
import app.user.upload.model.Gender
import app.user.upload.model.User
import usecase.error.UseCaseError
import com.bradanix.auth.R
import arrow.core.Either
import timber.log.Timber

class UserLocalDataSource(
    private val userDao: UserDao
) : UserLocalDataSourceContract {

    override suspend fun findUser(userId: String): Either<UseCaseError, User> {
        return try {
            val user = userDao.findUser(userId = userId)?.let {
                // A null gender stays null. An id of 0 maps to male and 1 to female. Any other id,
                // such as 2 or -1, maps to other but keeps that id.
                val gender = it.gender?.let { id ->
                    when (id) {
                        0 -> Gender(id = id, name = R.string.male)
                        1 -> Gender(id = id, name = R.string.female)
                        else -> Gender(id = id, name = R.string.other)
                    }
                }
                User(
                    userId = it.userId,
                    name = it.name,
                    gender = gender,
                    yearOfBirth = it.yearOfBirth,
                    photo = it.photo
                )
            }
            // A missing row gives NotFound, which is kept apart from the UnknownError that
            // exceptions produce.
            when (user) {
                null -> Either.Left(UseCaseError.NotFound(message = "User is null"))
                else -> Either.Right(user)
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(UseCaseError.UnknownError(throwable = e))
        }
    }

    override suspend fun saveUser(user: User): Either<UseCaseError, User> {
        return try {
            userDao.saveUser(
                UserEntity(
                    userId = user.userId,
                    name = user.name,
                    gender = user.gender?.id,
                    photo = user.photo,
                    yearOfBirth = user.yearOfBirth
                )
            )
            // Returns the input user rather than a re-read row, so the Gender name is kept as it
            // was passed in.
            Either.Right(user)
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(UseCaseError.UnknownError(throwable = e))
        }
    }

    // Removes every stored user
    override suspend fun deleteUser(): Either<DeleteUserError, Unit> {
        return try {
            // Rows are deleted one at a time, so an exception partway through keeps the earlier
            // deletions and returns Left. An empty table gives Right.
            userDao.getAllUsers().let { users ->
                users.forEach { user ->
                    userDao.deleteUser(user = user)
                }
            }
            Either.Right(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(DeleteUserError(throwable = e))
        }
    }
}
