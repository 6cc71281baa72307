package app.feature.auth.data.remote

import com.bradanix.auth.data.remote.entities.AuthenticateRemoteRequest
import com.bradanix.auth.data.remote.entities.AuthenticateRemoteResult
import com.bradanix.auth.data.remote.entities.RefreshTokenRemoteRequest
import com.bradanix.auth.data.remote.entities.RefreshTokenRemoteResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's sign-in API, called through the PublicApiClient (no auth header): authenticate a
 * verified phone number, and trade the refresh token for a new one.
 */
interface AuthService {

    @POST("/v0/auth")
    suspend fun authenticate(@Body request: AuthenticateRemoteRequest): AuthenticateRemoteResult

    @POST("/v0/auth/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRemoteRequest): RefreshTokenRemoteResult
}
