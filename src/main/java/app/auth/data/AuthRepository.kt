/*
 * Turns the backend's sign-in and refresh responses into auth results, running each call on the IO
 * context. Any exception inside either call becomes a left value: AuthError for sign-in,
 * UnknownError for refresh. This includes the HttpException that the helpers below throw for a
 * missing body or header.
 */
package app.auth.data

import app.auth.data.remote.AuthService
import app.auth.model.TCUserVerificationInfo
import app.auth.model.VerificationInfo
import app.coroutines.CoroutineContexts
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.Option
import auth.domain.AuthError
import auth.domain.AuthInfo
import auth.domain.RefreshTokenInfo
import auth.domain.RequestAuthenticator
import com.bradanix.auth.data.remote.entities.AuthenticateRemoteRequest
import com.bradanix.auth.data.remote.entities.RefreshTokenRemoteRequest
import app.user.mapper.UserVerificationInfoMapper
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote
import kotlinx.coroutines.withContext
import retrofit2.Response
import usecase.error.UseCaseError

/**
 * Sign-in and token refresh with the backend: the access token is read from the response's
 * `X-Auth-Token` header; a refused refresh (401/403) is [UseCaseError.NotAuthorized].
 */
class AuthRepository(
    private val authService: AuthService,
    private val contexts: CoroutineContexts,
) : RequestAuthenticator {

    override suspend fun requestAuth(phoneNumber: PhoneNumber, user: Option<VerificationInfo>): Either<AuthError, AuthInfo> =
        withContext(contexts.ioContext) {
            Either.catch {
                // The last argument flags whether the verification info is a
                // TCUserVerificationInfo. With no info given, the mapped info is null and the flag
                // is false.
                val response = authService.authenticate(
                    AuthenticateRemoteRequest(phoneNumber.toRemote(), user.orNull()?.let(UserVerificationInfoMapper), user.orNull() is TCUserVerificationInfo)
                )
                val body = response.bodyOrThrow()
                // A missing userId or refreshToken becomes an empty string, and a missing existing
                // flag counts as false. Only the body and the access token header are required.
                AuthInfo(body.userId.orEmpty(), body.existing ?: false, response.accessToken(), body.refreshToken.orEmpty())
            }.mapLeft { AuthError(it) }
        }

    override suspend fun fetchAccessToken(phoneNumber: PhoneNumber, code: String): Either<UseCaseError, RefreshTokenInfo> =
        withContext(contexts.ioContext) {
            Either.catch {
                val response = authService.refreshToken(RefreshTokenRemoteRequest(phoneNumber.toRemote(), code))
                // return@withContext skips the catch's mapping, so a 401 or 403 comes back as
                // NotAuthorized rather than UnknownError. Other codes go on to read the header,
                // then the body.
                if (response.code() == 401 || response.code() == 403) return@withContext Either.Left(UseCaseError.NotAuthorized)
                RefreshTokenInfo(response.accessToken(), response.bodyOrThrow().refreshToken.orEmpty())
            }.mapLeft { UseCaseError.UnknownError(it) }
        }

    /** The backend has no separate legacy fetch: the old token is traded as a refresh token. */
    override suspend fun fetchRefreshToken(phoneNumber: PhoneNumber, verificationCode: String) =
        fetchAccessToken(phoneNumber, verificationCode)

    private fun PhoneNumber.toRemote() = PhoneNumberRemote(number, countryCode)

    /**
     * Retrofit leaves body() null on an error status, so such a response throws here.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = body() ?: throw retrofit2.HttpException(this)

    /**
     * A header of "Bearer abc" yields "abc"; a value without that prefix is returned unchanged.
     */
    private fun Response<*>.accessToken(): String =
        headers()["X-Auth-Token"]?.removePrefix("Bearer ") ?: throw retrofit2.HttpException(this)
}
