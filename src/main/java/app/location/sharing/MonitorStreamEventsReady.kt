/*
 * Logs that location is ready, then has the service update its location state.
 */
package app.location.sharing

import app.guardians.mapping.logLocation
import com.bradanix.safety.service.ActiveSafetyService

class MonitorStreamEventsReady(private val service: ActiveSafetyService) {
  operator fun invoke() = run {
    logLocation("ActiveSafetyService", "On location ready")
    service.updateLocationState()
  }
}
