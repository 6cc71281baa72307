/*
 * Holds one location result and writes it under the LocationMonitor tag each time log is called.
 */
package location.monitor

import app.guardians.mapping.logLocation
import app.location.ResultBase as UserLocationResult

class LocationUpdateLogger(
    val location: UserLocationResult
) {

    fun log() {
        logLocation(TAG, "onLocationUpdate $location")
    }

    companion object {
        private const val TAG = "LocationMonitor"
    }
}
