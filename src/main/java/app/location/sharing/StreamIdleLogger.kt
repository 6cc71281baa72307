/*
 * Only logs that the location stream went idle; nothing else.
 */
package app.location.sharing

import app.guardians.mapping.logLocation

class StreamIdleLogger {
  operator fun invoke() = run { logLocation("ActiveSafetyService", "On location stream idle") }
}
