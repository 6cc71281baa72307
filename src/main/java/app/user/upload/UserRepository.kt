/*
 * Declares the suspending user-data operations: fetching users by id, by name or the current one,
 * updating a user, uploading an avatar photo, saving device settings, refreshing and checking the
 * session, and deleting the account.
 */
package app.user.upload

import app.auth.model.DeviceMetadata
import app.guardians.presentation.model.Avatar
import app.user.upload.model.User
import arrow.core.Option
import arrow.core.Either
import java.io.File
import usecase.error.UseCaseError

/**
 * Every operation reports failure as an Either's Left; the error type varies per operation.
 */
interface UserRepository {
    suspend fun fetchUser(userId: String): Either<UseCaseError, User>
    suspend fun fetchCurrentUser(): Either<DeleteAccountError, Unit>
    suspend fun refreshSession(): Either<UseCaseError, Unit>
    suspend fun deleteAccount(): Either<UserLogoutError, Unit>
    suspend fun saveSettings(deviceMetadata: DeviceMetadata): Either<UseCaseError, DeviceMetadata>
    suspend fun updateUser(user: User): Either<UseCaseError, User>
    /**
     * The Option lets a photo be sent without a MIME type; UploadImageImpl passes whatever
     * FileUtils.getMimeType returns for the source Uri.
     */
    suspend fun uploadPhoto(file: File, mimeType: Option<String>): Either<UseCaseError, Avatar>
    suspend fun fetchUserByName(name: String): Either<UseCaseError, User>
    suspend fun checkSession(): Either<DeleteUserError, Unit>
}
