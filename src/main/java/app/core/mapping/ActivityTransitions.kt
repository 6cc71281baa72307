package app.core.mapping

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity

/**
 * The event as the transition logs read it: the activity, Enter or Exit, and the event's
 * elapsed-realtime nanos.
 */
fun ActivityTransitionEvent.describeActivity(): String {
    val activity = when (activityType) {
        DetectedActivity.IN_VEHICLE -> "InVehicle"
        DetectedActivity.ON_BICYCLE -> "OnBicycle"
        DetectedActivity.ON_FOOT -> "OnFoot"
        DetectedActivity.WALKING -> "Walking"
        DetectedActivity.RUNNING -> "Running"
        DetectedActivity.STILL -> "Still"
        else -> "Unknown($activityType)"
    }
    val transition = if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) "Enter" else "Exit"
    return "$activity $transition at $elapsedRealTimeNanos"
}
