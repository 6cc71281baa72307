/*
 * Turns an upstream flow of location results into a flow of PresenceInfo. Each collect wraps the
 * downstream collector in a LocationInfoCollector, which skips failures and builds each emitted
 * value from guardianStream.presenceInfoMonitor. Because that monitor is read at every emission,
 * the output reflects its state at that moment.
 */
package app.guardian.stream

import app.guardians.presentation.model.PresenceInfo
import app.location.LocationRequestState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.result.Result

class LocationInfoFlow(
        val upstream: Flow<Result<LocationRequestState, PresenceInfo>>,
        val guardianStream: GuardianSendStreamImpl
    ) : Flow<PresenceInfo> {
        override suspend fun collect(collector: FlowCollector<PresenceInfo>) {
            // The flow is cold, so each collector gets its own LocationInfoCollector and its own
            // upstream collection.
            upstream.collect(LocationInfoCollector(collector, guardianStream))
        }

        class LocationInfoCollector(
            val collector: FlowCollector<PresenceInfo>,
            val guardianStream: GuardianSendStreamImpl,
        ) : FlowCollector<Result<LocationRequestState, PresenceInfo>> {
            override suspend fun emit(result: Result<LocationRequestState, PresenceInfo>) {
                // Failures emit nothing, so downstream never sees errors. From a success, only the
                // location field is used.
                val locationInfo = when (result) {
                    is Result.Failure -> return
                    // current presence info with the location taken from the upstream value
                    is Result.Success -> guardianStream.presenceInfoMonitor.currentPresenceInfo().copy(
                        location = result.value.location
                    )
                }
                collector.emit(locationInfo)
            }
        }
    }
