package app.auth.data.remote

import com.bradanix.auth.data.remote.entities.AuthenticateRemoteRequest
import com.bradanix.auth.data.remote.entities.AuthenticateRemoteResult
import com.bradanix.auth.data.remote.entities.RefreshTokenRemoteRequest
import com.bradanix.auth.data.remote.entities.RefreshTokenRemoteResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's sign-in API as the auth repository calls it: whole responses, since the access
 * token comes in the `X-Auth-Token: Bearer <t>` response header.
 */
interface AuthService {

    @POST("/v0/auth")
    suspend fun authenticate(@Body request: AuthenticateRemoteRequest): Response<AuthenticateRemoteResult>

    @POST("/v0/auth/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRemoteRequest): Response<RefreshTokenRemoteResult>
}
