package app.presence

import app.location.LocationRequestState
import app.location.UserLocation
import app.safety.state.SyncState
import core.result.Result
import core.result.toEither
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the app is in the foreground, from its state changes (see [ForegroundFlow]). */
internal fun Flow<SyncState>.asInForegroundFlow(): Flow<Boolean> = ForegroundFlow(this)

/**
 * The monitor's locations, from its results: a failed request carries no location and is skipped
 * (see [UserLocationFlow]).
 */
internal fun Flow<Result<LocationRequestState, UserLocation>>.asUserLocationFlow(): Flow<UserLocation> =
    UserLocationFlow(map { result -> result.toEither().mapLeft { IllegalStateException("$it") } })
