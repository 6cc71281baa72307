/*
 * Only logs that the location stream went idle and does nothing else.
 */
package app.location.sharing

import app.guardians.mapping.logLocation

suspend fun presenceStreamIdle() {
    logLocation("LocationSafetyService", "On location stream idle")
}
