/*
 * Runs one token refresh for RefreshTokenService by executing its stateRepository use case and
 * logging the outcome. The result becomes state 2 or 3, which is stored in refreshState and then
 * passed through a RefreshStateAction to forEachMessenger. A NotAuthorized failure also ends the
 * session through endSessionAndNotify before the state is published.
 */
package auth.domain

import app.guardians.mapping.logLocation as logDebug
import app.guardians.mapping.logLocation
import com.bradanix.auth.domain.RefreshTokenService
import arrow.core.Either
import usecase.error.UseCaseError

internal suspend fun RefreshTokenService.runRefreshToken() {
    logLocation("RefreshTokenService", "Start refresh token")
    // logDebug is an import alias of logLocation, so this call and each paired call below go
    // through the same function.
    logDebug("RefreshTokenService", "Refresh token start")
    val refreshTokenUseCase = stateRepository
    val tokenResult = refreshTokenUseCase.execute(Unit)
    // State reported to clients: 2 after a successful refresh, 3 after a failed one
    val state = when (tokenResult) {
        is Either.Right -> {
            with(tokenResult.value) {
                val t = accessToken.orNull()
                // Tokens are cut to their first 10 characters before logging; a null token prints as
                // "null".
                val message = "Refresh token success\ntoken: ${t?.take(10)}\nrefresh: ${refreshToken.orNull()?.take(10)}"
                logLocation("RefreshTokenService", message)
                logDebug("RefreshTokenService", message)
            }
            2
        }
        is Either.Left -> {
            val error = tokenResult.value
            logLocation("RefreshTokenService", "Refresh token failed $error")
            logDebug("RefreshTokenService", "Refresh token failed\n$error")
            // Only NotAuthorized clears the session; any other error still publishes state 3 but
            // keeps the session.
            if (error == UseCaseError.NotAuthorized) {
                logDebug("RefreshTokenService", "Session expired clearing session")
                endSessionAndNotify()
            }
            3
        }
    }
    refreshState.set(state)
    forEachMessenger(RefreshStateAction(this, state))
}
