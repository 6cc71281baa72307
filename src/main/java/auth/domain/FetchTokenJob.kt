package auth.domain

import app.guardians.mapping.logLocation
import arrow.core.Either
import com.bradanix.auth.domain.RefreshTokenService

/**
 * The fetch job of [RefreshTokenService]: tells clients a fetch runs (1), runs the legacy fetch
 * ([StateSender]) and reports 2 when new credentials are stored, 3 when the fetch failed.
 */
internal suspend fun RefreshTokenService.runFetchToken() {
    fetchState.set(1)
    broadcastState(1)
    val state = when (val result = preferences(Unit)) {
        is Either.Right -> 2
        is Either.Left -> 3.also { logLocation("RefreshTokenService", "Fetch token failed ${result.value}") }
    }
    fetchState.set(state)
    broadcastState(state)
}
