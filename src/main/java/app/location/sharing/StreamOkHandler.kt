/*
 * Handles a successful stream send: logs it, refreshes the service's location state, then calls
 * cancelCategory for 1004 with GeneralCategory and for 1006 with UnknownCategory.
 */
package app.location.sharing

import app.guardians.mapping.logLocation
import app.notifications.GeneralCategory
import app.notifications.UnknownCategory
import com.bradanix.safety.service.ActiveSafetyService

class StreamOkHandler(
  private val service: ActiveSafetyService
) {

  fun handle() {
    logLocation("ActiveSafetyService", "On stream ok")

    // Updates location state before clearing both error notifications.
    service.updateLocationState()
    service.bridge.cancelCategory(1004, GeneralCategory)
    service.bridge.cancelCategory(
      1006,
      UnknownCategory
    )
  }
}
