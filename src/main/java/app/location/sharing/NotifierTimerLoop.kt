/*
 * Runs a wait-then-notify loop in which shouldNotify is checked before each delay, so onNotify
 * runs only after a full interval and the loop ends once shouldNotify is false.
 */
package app.location.sharing

import app.guardians.mapping.logLocation
import kotlinx.coroutines.delay

suspend fun notifierTimerLoop(interval: Long, shouldNotify: () -> Boolean, onNotify: suspend () -> Unit) {
    logLocation("ActiveSharingDurationNotifier", "Timer started for $interval")
    while (shouldNotify()) {
        delay(interval)
        onNotify()
    }
    logLocation("ActiveSharingDurationNotifier", "Timer finished")
}
