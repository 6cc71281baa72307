/*
 * Implements RemoteUserSource on top of UserApi. Deletion and logout catch exceptions with
 * Either.catch and wrap them in their own error types. The other calls go through
 * runCatchingResult and then map the API response into domain models. Two stateless private
 * lambdas turn a User into the save-profile request.
 */
package app.user.api

import app.auth.model.DeviceMetadata
import guardians.data.remote.mapper.AvatarMappers
import app.guardians.presentation.model.Avatar
import app.invitations.mapping.runCatchingResult
import app.user.mapper.DeviceMetadataMapper
import app.user.mapper.UserMappers
import app.user.upload.DeleteAccountError
import app.user.upload.UserLogoutError
import app.user.upload.model.Gender
import app.user.upload.model.User
import arrow.core.Either
import arrow.core.Option
import com.bradanix.auth.user.data.remote.entities.SaveProfileRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import usecase.error.UseCaseError

class UserRemoteDataSource(
    private val userService: UserApi
) : RemoteUserSource {

    /**
     * Gender ids 0, 1 and 2 map to wire strings. Any other id, such as 3, gives null, so the
     * request carries no gender.
     */
    private val genderToString: (Gender) -> String? = { gender ->
        when (gender.id) {
            0 -> "male"
            1 -> "female"
            2 -> "other"
            else -> null
        }
    }

    /**
     * A null gender becomes null in the request, while a missing photo is sent as an empty string
     * rather than null.
     */
    private val profileToRequest: (User) -> SaveProfileRequest = { user ->
        SaveProfileRequest(
            name = user.name,
            gender = user.gender?.let { genderToString(it) },
            yearOfBirth = user.yearOfBirth,
            photoUrl = user.photo ?: ""
        )
    }

    override suspend fun deleteAccount(): Either<DeleteAccountError, Unit> {
        // Either.catch turns an exception from the call into a Left, and mapLeft wraps it in
        // DeleteAccountError. Logout follows the same pattern.
        return Either.catch<Unit> {
            userService.deleteUser()
        }
            .mapLeft { DeleteAccountError(it) }
    }

    override suspend fun deleteAvatar(): Either<UseCaseError, Unit> {
        return runCatchingResult {
            userService.deleteAvatar()
        }
    }

    override suspend fun logout(): Either<UserLogoutError, Unit> {
        return Either.catch<Unit> {
            userService.logout()
        }
            .mapLeft { UserLogoutError(it) }
    }

    override suspend fun uploadImage(
        file: File,
        contentType: Option<String>
    ): Either<UseCaseError, Avatar> {
        return runCatchingResult {
            // If no content type is given, the media type is null and the body is built without
            // one. The part is sent under the form field name "file".
            val mediaType = contentType.map { it.toMediaType() }.orNull()
            val requestBody = file.asRequestBody(mediaType)
            val multipart = MultipartBody.Part.createFormData("file", file.name, requestBody)
            userService.uploadAvatar(multipart)
        }.map { response ->
            AvatarMappers.AVATAR_MAPPER(response)
        }
    }

    override suspend fun saveUser(user: User): Either<UseCaseError, User> {
        return runCatchingResult {
            // The save response is discarded, so on success the caller gets back the same User it
            // passed in.
            userService.saveProfile(profileToRequest(user))
        }.map { user }
    }

    override suspend fun fetchUser(userId: String): Either<UseCaseError, User> {
        return runCatchingResult {
            userService.getProfile()
        }.map { profile ->
            val mapped = UserMappers.userMapper(profile)
            // The mapped profile carries the requested id.
            mapped.copy(userId = userId)
        }
    }
    override suspend fun sendDeviceMetadata(
        metadata: DeviceMetadata
    ): Either<UseCaseError, DeviceMetadata> {
        return runCatchingResult {
            val remote = DeviceMetadataMapper(metadata)
            // The backend reply is not used, and the input metadata is returned as the success
            // value.
            userService.sendDeviceMetadata(remote)
            metadata
        }
    }
}
