/*
 * Consumes the stream's presence results one at a time and sends each successful one through
 * GuardianSendStreamImpl.sendLocationInfo. The send outcome decides which status is pushed back
 * through emitEvent. Incoming failures are skipped without a status.
 */
package app.guardian.stream

import app.guardians.mapping.logLocation
import app.guardians.presentation.model.PresenceInfo2
import app.logging.logDebug
import core.result.Result
import kotlinx.coroutines.flow.FlowCollector
import usecase.error.UseCaseError

/**
 * Sends each presence info and publishes Stopped (sent, stream OK) or SendError on the stream's
 * status flow.
 */
class SendLocationCollector(
    private val streamImpl: GuardianSendStreamImpl
) : FlowCollector<Result<UseCaseError, PresenceInfo2>> {
    override suspend fun emit(value: Result<UseCaseError, PresenceInfo2>) {
        when (value) {
            is Result.Success -> {
                val presenceInfo = value.value
                when (val result = streamImpl.sendLocationInfo(presenceInfo)) {
                    is Result.Success -> {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The gap is measured in float seconds since the last successful send. For
                        // example, 1500 ms gives 1.5.
                        val secondsSinceLastSend =
                            (currentTimeMillis - streamImpl.lastSendTimeMillis) / 1000f
                        logLocation(
                            "SendLocationUpdate",
                            "Location sent, last message was $secondsSinceLastSend s ago"
                        )
                        logDebug("Last_Location_Success_Diff", "${secondsSinceLastSend}s ago")
                        // Updated only on success, so after failed sends the next logged gap still
                        // measures from the last delivered location.
                        streamImpl.lastSendTimeMillis = currentTimeMillis
                        streamImpl.emitEvent(SendStatus.Stopped)
                        logLocation(
                            "GuardianSendStream",
                            "Location sent ${presenceInfo.phoneState}"
                        )
                    }

                    is Result.Failure -> {
                        // lastSendTimeMillis is left as is, and the error is published so
                        // subscribers see SendError instead of Stopped.
                        logDebug("Send_Location_Error", "${result.value}")
                        streamImpl.emitEvent(SendStatus.SendError(result.value))
                        logLocation(
                            "GuardianSendStream",
                            "Location send error ${result.value}"
                        )
                    }
                }
            }

            is Result.Failure -> Unit
        }
    }
}
