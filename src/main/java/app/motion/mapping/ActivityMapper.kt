/*
 * Maps each detected activity type to the sharing API's motion activity, one fixed pair per case,
 * with None mapped to UNRECOGNIZED.
 */
package app.motion.mapping

import app.location.activity2.UserActivity
import com.bradanix.api.sharing.v1.model.MotionActivity

/**
 * As a function object it can be passed directly as a mapping function, as in map(ActivityMapper).
 */
object ActivityMapper : (UserActivity.ActivityType) -> MotionActivity.Activity {
    override fun invoke(type: UserActivity.ActivityType): MotionActivity.Activity {
        // There is no else branch, so a new ActivityType case stops compilation until it is mapped
        // here.
        return when (type) {
            UserActivity.ActivityType.Still -> MotionActivity.Activity.STILL
            UserActivity.ActivityType.Walking -> MotionActivity.Activity.WALKING
            UserActivity.ActivityType.Running -> MotionActivity.Activity.RUNNING
            UserActivity.ActivityType.OnBicycle -> MotionActivity.Activity.CYCLING
            UserActivity.ActivityType.InVehicle -> MotionActivity.Activity.IN_VEHICLE
            UserActivity.ActivityType.None -> MotionActivity.Activity.UNRECOGNIZED
        }
    }
}
