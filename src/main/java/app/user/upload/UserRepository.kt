package app.user.upload

import app.auth.model.DeviceMetadata
import app.guardians.presentation.model.Avatar
import app.user.upload.model.User
import arrow.core.Option
import core.result.Result
import java.io.File
import usecase.error.UseCaseError

/**
 * Every operation reports failure as a Result; the error type varies per operation.
 */
interface UserRepository {
    suspend fun fetchUser(userId: String): Result<UseCaseError, User>
    suspend fun fetchCurrentUser(): Result<DeleteAccountError, Unit>
    suspend fun refreshSession(): Result<UseCaseError, Unit>
    suspend fun deleteAccount(): Result<UserLogoutError, Unit>
    suspend fun saveSettings(deviceMetadata: DeviceMetadata): Result<UseCaseError, DeviceMetadata>
    suspend fun updateUser(user: User): Result<UseCaseError, User>
    /**
     * mimeType may be absent; UploadImageImpl passes the type read from the source uri.
     */
    suspend fun uploadPhoto(file: File, mimeType: Option<String>): Result<UseCaseError, Avatar>
    suspend fun fetchUserByName(name: String): Result<UseCaseError, User>
    suspend fun checkSession(): Result<DeleteUserError, Unit>
}
