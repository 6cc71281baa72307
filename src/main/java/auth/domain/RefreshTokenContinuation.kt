package auth.domain

import app.logging.logDebug
import app.guardians.mapping.logLocation
import com.bradanix.auth.domain.RefreshTokenService
import usecase.error.UseCaseError
import core.result.Result

private suspend fun RefreshTokenService.runRefreshToken() {
    logLocation("RefreshTokenService", "Start refresh token")
    logDebug("RefreshTokenService", "Refresh token start")
    // The cast throws ClassCastException if the repository holds any state other than
    // RefreshTokenUseCase.
    val refreshTokenUseCase = stateRepository.getValue() as RefreshTokenUseCase
    val tokenResult = refreshTokenUseCase.execute(Unit)
    // State reported to clients: 2 after a successful refresh, 3 after a failed one
    val state = when (tokenResult) {
        is Result.Success -> {
            with(tokenResult.getValue()) {
                val t = accessToken.getValue()
                // Tokens are passed through truncate(10) before logging; a null token prints as
                // "null".
                val message = "Refresh token success\ntoken: ${t?.truncate(10)}\nrefresh: ${refreshToken.getValue()?.truncate(10)}"
                logLocation("RefreshTokenService", message)
                logDebug("RefreshTokenService", message)
            }
            2
        }
        is Result.Failure -> {
            val error = tokenResult.getError()
            logLocation("RefreshTokenService", "Refresh token failed $error")
            logDebug("RefreshTokenService", "Refresh token failed\n$error")
            // Only NotAuthorized ends the session; any other failure still reports 3 but keeps the
            // session.
            if (error == UseCaseError.NotAuthorized) {
                logDebug("RefreshTokenService", "Session expired clearing session")
                endSessionAndNotify()
            }
            3
        }
    }
    // Stored before notifying, so every messenger receives the value refreshState now holds.
    refreshState.set(state)
    forEachMessenger(RefreshStateAction(this, state))
}
