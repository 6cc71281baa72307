/*
 * Converts activity transitions to and from their Room rows, storing Play services'
 * DetectedActivity and ActivityTransition codes. Both directions use the one activityTypes table,
 * so only the five listed types survive a round trip. Any other type is written as UNKNOWN and
 * read back as None.
 */
package app.location.entity

import app.location.activity2.UserActivity.ActivityTransition
import app.location.activity2.UserActivity.ActivityType
import app.location.activity2.UserActivityTransition
import com.google.android.gms.location.ActivityTransition as PlayTransition
import com.google.android.gms.location.DetectedActivity

/**
 * The reverse lookup scans the entries by value; the five values are distinct, so a stored code
 * matches at most one type.
 */
private val activityTypes = mapOf(
    ActivityType.InVehicle to DetectedActivity.IN_VEHICLE, ActivityType.OnBicycle to DetectedActivity.ON_BICYCLE,
    ActivityType.Running to DetectedActivity.RUNNING, ActivityType.Walking to DetectedActivity.WALKING,
    ActivityType.Still to DetectedActivity.STILL
)

/**
 * A transition as its `activity_transitions` row: activity and transition stored as Play services'
 * codes (an unknown activity as UNKNOWN, another transition as -1).
 */
val ActivityTransitionEntityMapper: (UserActivityTransition) -> ActivityTransitionEntity = {
    ActivityTransitionEntity(
        null, activityTypes[it.type] ?: DetectedActivity.UNKNOWN,
        when (it.transition) {
            ActivityTransition.ActivityTransitionEnter -> PlayTransition.ACTIVITY_TRANSITION_ENTER
            ActivityTransition.ActivityTransitionExit -> PlayTransition.ACTIVITY_TRANSITION_EXIT
            // Read back through the else branch below, as is any code other than enter or exit, so
            // both come back as Other.
            ActivityTransition.ActivityTransitionOther -> -1
        },
        it.elapsedRealtimeNanos, it.reportTime
    )
}

/**
 * A stored row back as the transition it holds.
 */
val ActivityTransitionModelMapper: (ActivityTransitionEntity) -> UserActivityTransition = { entity ->
    UserActivityTransition(
        activityTypes.entries.firstOrNull { it.value == entity.type }?.key ?: ActivityType.None,
        when (entity.transition) {
            // Only the two Play services codes are matched; a row holding -1 or any unexpected
            // value maps to Other.
            PlayTransition.ACTIVITY_TRANSITION_ENTER -> ActivityTransition.ActivityTransitionEnter
            PlayTransition.ACTIVITY_TRANSITION_EXIT -> ActivityTransition.ActivityTransitionExit
            else -> ActivityTransition.ActivityTransitionOther
        },
        entity.elapsedRealtimeNanos, entity.reportTime
    )
}
