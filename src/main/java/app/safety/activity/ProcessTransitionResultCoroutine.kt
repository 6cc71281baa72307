/*
 * Turns one activity transition event into both readable log labels and the app's own ActivityType
 * and ActivityTransition values. It logs how long ago the event happened, builds a
 * UserActivityTransition and hands it to the handler's processActivityTransition. The returned
 * Either decides whether a save or an error is logged. The log labels and the saved type are
 * mapped separately and do not always agree.
 */
package app.safety.activity

import android.os.SystemClock
import app.guardians.mapping.logLocation
import app.location.activity2.UserActivityTransition
import app.location.activity2.UserActivity.ActivityTransition
import app.location.activity2.UserActivity.ActivityType
import app.logging.logDebug
import arrow.core.Either
import com.google.android.gms.location.ActivityTransitionEvent
import java.util.concurrent.TimeUnit

class ProcessTransitionResultCoroutine(
    private val transitionHandler: ActivityTransitionHandlerImpl,
    private val transitionEvent: ActivityTransitionEvent
) {

    suspend fun process() {
        // Codes not listed below keep the "Unknown" label.
        var type = "Unknown"
        when (transitionEvent.activityType) {
            0 -> { type = "In Vehicle" }
            1 -> { type = "On Bicycle" }
            2 -> { type = "On Foot" }
            7 -> { type = "Walking" }
            8 -> { type = "Running" }
            3 -> { type = "Still" }
            5 -> { type = "Tilting" }
        }

        val unknown = "Unknown"
        var transition = unknown

        // Only 0 and 1 get a label. Any other code logs as "Unknown".
        when(transitionEvent.transitionType) {
            0 -> { transition = "Enter" }
            1 -> { transition = "Exit" }
        }

        val eventElapsedRealTime = transitionEvent.elapsedRealTimeNanos
        // Time elapsed since the event, converted from nanoseconds to milliseconds
        val milliseconds = TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos() - eventElapsedRealTime)
        val timeDiff = transitionHandler.dateTimeDisplayFormatter.formatPattern(milliseconds, "HH:mm:ss")
        logDebug(
            "Activity_Transition_Received", "Type: $type, Transition: $transition, timeDiff: $timeDiff")
        logLocation(
            "ActivityTransitionHandler",
            "Activity transition location update worker started, Type: $type, Transition: $transition, timeDiff: $timeDiff")

        // Codes 2 and 7 both become Walking. Code 5 logs as "Tilting" but is saved as None, as is
        // any unlisted code.
        val userActivity = when (transitionEvent.activityType) {
            0 -> ActivityType.InVehicle
            1 -> ActivityType.OnBicycle
            8 -> ActivityType.Running
            2, 7 -> ActivityType.Walking
            3 -> ActivityType.Still
            else -> ActivityType.None
        }

        val activityTransition = when(transitionEvent.transitionType) {
            0 -> ActivityTransition.ActivityTransitionEnter
            1 -> ActivityTransition.ActivityTransitionExit
            else -> ActivityTransition.ActivityTransitionOther
        }

        // Stores both the event's boot-relative nanos and the current wall-clock millis at
        // processing time.
        val activityTransitionObj = UserActivityTransition(userActivity, activityTransition, transitionEvent.elapsedRealTimeNanos, System.currentTimeMillis())

        val saveTransitionResult = transitionHandler.processActivityTransition(activityTransitionObj)
        
        // Right means the save succeeded. Left carries an error value, which is written to both
        // logs along with the transition.
        when (saveTransitionResult) {
            is Either.Right ->
                logLocation("ActivityTransitionHandler", "Transition saved $activityTransitionObj")
            is Either.Left -> {
                logLocation(
                    "ActivityTransitionHandler",
                    "Error saving transition $activityTransitionObj, ${saveTransitionResult.value}"
                )
                logDebug(
                    "Activity_Transition_Save_Fail",
                    "$activityTransitionObj\n${saveTransitionResult.value}"
                )
            }
        }
    }
}
