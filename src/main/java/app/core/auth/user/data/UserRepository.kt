/*
 * Implements UserRepositoryContract by forwarding each call to either the local or the remote user
 * source and returning its Either unchanged. What a method does is set by the source call it
 * forwards to, not by its own name: fetchCurrentUser runs the remote deleteAccount, refreshSession
 * runs deleteAvatar, deleteAccount runs logout, and checkSession runs the local deleteUser. Two
 * methods chain the sources: the remote call runs first, and only a Right value is then written to
 * the local store.
 */
package app.core.auth.user.data

import app.guardians.presentation.model.Avatar
import app.auth.model.DeviceMetadata
import app.user.db.UserLocalDataSourceContract
import app.user.api.RemoteUserSource
import app.user.upload.DeleteAccountError
import app.user.upload.DeleteUserError
import app.user.upload.UserLogoutError
import app.user.upload.model.User
import usecase.error.UseCaseError
import arrow.core.Either
import arrow.core.Option
import java.io.File

class UserRepository(
    private val localDataSource: UserLocalDataSourceContract,
    private val remoteDataSource: RemoteUserSource
) : UserRepositoryContract {

    /**
     * Reads from the local source only and makes no remote call.
     */
    override suspend fun fetchUser(userId: String): Either<UseCaseError, User> {
        return localDataSource.findUser(userId = userId)
    }

    override suspend fun fetchCurrentUser(): Either<DeleteAccountError, Unit> {
        return remoteDataSource.deleteAccount()
    }

    override suspend fun refreshSession(): Either<UseCaseError, Unit> {
        return remoteDataSource.deleteAvatar()
    }

    override suspend fun deleteAccount(): Either<UserLogoutError, Unit> {
        return remoteDataSource.logout()
    }

    override suspend fun uploadPhoto(
        file: File,
        userId: Option<String>
    ): Either<UseCaseError, Avatar> {
        // The userId option is passed to the remote upload as its contentType argument.
        return remoteDataSource.uploadImage(file = file, contentType = userId)
    }

    // Saves remotely first, then stores the returned user locally
    override suspend fun updateUser(user: User): Either<UseCaseError, User> {
        val remoteResult = remoteDataSource.saveUser(user = user)
        // A Left from the remote save skips the local write and is returned as is. If the local
        // write fails after a remote success, the remote change stays but the caller gets Left.
        return when (remoteResult) {
            is Either.Right -> localDataSource.saveUser(user = remoteResult.value)
            else -> remoteResult
        }
    }

    // Fetches remotely, then stores the returned user locally
    override suspend fun fetchUserByName(name: String): Either<UseCaseError, User> {
        // The name is passed to the remote fetch as its userId.
        val remoteResult = remoteDataSource.fetchUser(userId = name)
        return when (remoteResult) {
            is Either.Right -> localDataSource.saveUser(user = remoteResult.value)
            else -> remoteResult
        }
    }

    override suspend fun checkSession(): Either<DeleteUserError, Unit> {
        return localDataSource.deleteUser()
    }

    override suspend fun saveSettings(metadata: DeviceMetadata): Either<UseCaseError, DeviceMetadata> {
        return remoteDataSource.sendDeviceMetadata(metadata = metadata)
    }
}
