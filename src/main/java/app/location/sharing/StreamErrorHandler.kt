/*
 * Logs a stream send error with the whole event, then passes only its error to the service's
 * onSendError.
 */
package app.location.sharing

import app.guardian.stream.SendStatus
import app.guardians.mapping.logLocation
import com.bradanix.safety.service.ActiveSafetyService

class StreamErrorHandler(
  private val service: ActiveSafetyService
) {

  fun handle(event: SendStatus.SendError) {
    logLocation("ActiveSafetyService", "On stream error $event")
    service.onSendError(event.error)
  }
}
