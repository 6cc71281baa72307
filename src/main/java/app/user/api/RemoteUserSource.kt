/*
 * Declares the backend user operations as suspend calls that report failure through an Either
 * value rather than by throwing. Account deletion and logout have their own error types, while the
 * other calls share UseCaseError.
 */
package app.user.api

import app.auth.model.DeviceMetadata
import app.guardians.presentation.model.Avatar
import app.user.upload.DeleteAccountError
import app.user.upload.UserLogoutError
import app.user.upload.model.User
import arrow.core.Either
import arrow.core.Option
import java.io.File
import usecase.error.UseCaseError

/**
 * The remote side of UserRepository: the backend's user calls.
 */
interface RemoteUserSource {
    suspend fun deleteAccount(): Either<DeleteAccountError, Unit>
    suspend fun deleteAvatar(): Either<UseCaseError, Unit>
    suspend fun logout(): Either<UserLogoutError, Unit>
    /**
     * The content type is optional, so a caller may upload a file without naming its media type.
     */
    suspend fun uploadImage(file: File, contentType: Option<String>): Either<UseCaseError, Avatar>
    suspend fun saveUser(user: User): Either<UseCaseError, User>
    suspend fun fetchUser(userId: String): Either<UseCaseError, User>
    suspend fun sendDeviceMetadata(metadata: DeviceMetadata): Either<UseCaseError, DeviceMetadata>
}
