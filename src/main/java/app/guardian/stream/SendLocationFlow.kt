/*
 * Wraps a presence flow so that each location is checked against the build info before it is
 * passed on. A blocked mocked location is also reported through the send stream as a LocationError
 * status. Presences without a location pass straight through as success.
 */
package app.guardian.stream

import app.common.either.mockedLocationResult
import core.result.success
import app.guardians.mapping.logLocation
import app.guardians.mapping.shouldBlockMockedLocation
import app.guardians.presentation.model.PresenceInfo
import app.location.LocationResult2 as LocationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.result.Result

private class SendLocationFlow(
    val upstream: Flow<PresenceInfo>,
    val sendStream: GuardianSendStreamImpl
) : Flow<Result<Unit, PresenceInfo>> {

    // a mocked location is reported as a location error and not passed on
    override suspend fun collect(
        collector: FlowCollector<Result<Unit, PresenceInfo>>
    ) = upstream.collect { presence ->

        val emittedValue = presence.location?.let { location ->
            logLocation("GuardianSendStream", "checking for mocked locations")
            if (location.shouldBlockMockedLocation(sendStream.buildInfo)) {
                logLocation("GuardianSendStream", "Sending mocked location")
                // This status event goes out before the failure value reaches this flow's
                // collector.
                sendStream.emitEvent(SendStatus.LocationError(LocationResult.MockedLocationFound))
                mockedLocationResult<PresenceInfo>()
            } else {
                presence.success()
            }
        } ?: presence.success()

        // Exactly one value is emitted for each upstream presence, whether success or failure.
        collector.emit(emittedValue)
    }
}
