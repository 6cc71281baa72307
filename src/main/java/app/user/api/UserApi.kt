/*
 * Declares the profile, account, device-metadata, avatar and logout endpoints as suspend Retrofit
 * calls. The paths start with a slash, so Retrofit resolves them against the host of the base URL.
 */
package app.user.api

import com.bradanix.auth.data.remote.entities.DeviceMetadataRemote
import com.bradanix.auth.user.data.remote.entities.SaveProfileRequest
import com.bradanix.auth.user.data.remote.entities.UserRemote
import com.bradanix.core.network.models.BaseResponse
import com.obromex.guardians.common.data.remote.entities.AvatarRemote
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserApi {
    @GET("/v0/profile")
    suspend fun getProfile(): UserRemote

    /**
     * There is no return type, so the response body is discarded, but a non-2xx status still
     * throws HttpException.
     */
    @POST("/v0/profile")
    suspend fun saveProfile(@Body request: SaveProfileRequest)

    @DELETE("/v0/user")
    suspend fun deleteUser(): BaseResponse

    @POST("/v0/device/meta")
    suspend fun sendDeviceMetadata(@Body metadata: DeviceMetadataRemote): BaseResponse

    /**
     * The Part annotation carries no name, so the MultipartBody.Part itself must supply the
     * form-data name and content.
     */
    @Multipart
    @POST("/v0/avatar")
    suspend fun uploadAvatar(@Part part: MultipartBody.Part): AvatarRemote

    @DELETE("/v0/avatar")
    suspend fun deleteAvatar()

    @POST("/v0/user/logout")
    suspend fun logout(): BaseResponse
}
