/*
 * Maps upstream location results to results carrying PresenceInfo, the element type that
 * LocationInfoFlow takes as its upstream. Each collect wraps the downstream collector in a
 * PresenceInfoCollector, which passes failures through and wraps each successful UserLocation in a
 * new PresenceInfo with only location set.
 */
package app.guardian.stream

import app.guardians.presentation.model.PresenceInfo
import app.location.LocationRequestState
import app.location.UserLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.result.Result

class PresenceInfoFlow(
    val upstream: Flow<Result<LocationRequestState, UserLocation>>
) : Flow<Result<LocationRequestState, PresenceInfo>> {
    override suspend fun collect(collector: FlowCollector<Result<LocationRequestState, PresenceInfo>>) {
        upstream.collect(PresenceInfoCollector(collector))
    }

    class PresenceInfoCollector(
        val collector: FlowCollector<Result<LocationRequestState, PresenceInfo>>
    ) : FlowCollector<Result<LocationRequestState, UserLocation>> {
        override suspend fun emit(value: Result<LocationRequestState, UserLocation>) {
            // A Failure is forwarded as the same object, so downstream still receives the
            // LocationRequestState error.
            val mapped: Result<LocationRequestState, PresenceInfo> = when (value) {
                is Result.Failure -> value
                is Result.Success -> Result.Success(PresenceInfo(location = value.value))
            }
            collector.emit(mapped)
        }
    }
}
