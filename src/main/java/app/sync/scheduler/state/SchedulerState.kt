/*
 * Failure values for scheduling: a general error with an optional throwable, or a passive
 * registration failure carrying the location monitor's result.
 */
package app.sync.scheduler.state

import app.location.LocationResult2 as LocationResult

sealed class SchedulerState {
    data class Error(val error: Throwable? = null) : SchedulerState()
    data class PassiveLocationScheduleError(
            val userLocationError: LocationResult
    ) : SchedulerState()
}
