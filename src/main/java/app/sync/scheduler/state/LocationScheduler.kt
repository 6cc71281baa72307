package app.sync.scheduler.state

import app.battery.Denied
import app.battery.Granted
import app.location.activity.ActivityMonitorResult
import core.result.Result

/**
 * In each Result, the failure type comes first and the success type second, as in Result<Denied,
 * Granted>. Failures from periodic scheduling are reported as a SchedulerState.
 */
interface LocationScheduler {
    /*
     checks whether location can be tracked,
     returns Granted in success and Denied in failure
    */
    suspend fun fetchLocation(): Result<Denied, Granted>

    /*
     schedules the periodic location update work and alarm,
     then registers for passive location updates.
    */
    suspend fun schedulePeriodicLocationUpdate(): Result<SchedulerState, Unit>

    /*
     schedules a one time location update job, delayed by three hours
    */
    fun scheduleOneTimeLocationUpdate()

    /*
     schedules an alarm that triggers a location update after the configured interval
    */
    fun schedulePeriodicAlarm()

    /*
     registers for activity transition updates
    */
    suspend fun registerActivityTransitions(): Result<ActivityMonitorResult, Unit>

    /*
     cancels the periodic location update work, its alarm and the passive updates
    */
    fun cancelPeriodicLocationUpdate()
}
