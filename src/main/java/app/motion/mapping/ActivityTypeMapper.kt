/*
 * Translates each motion activity constant from the shared message into the app's own activity
 * type, one branch per constant. The when has no else branch, so a constant added to the message
 * enum must be mapped here.
 */
package app.motion.mapping

import app.location.activity2.UserActivity.ActivityType
import com.bradanix.api.sharing.v1.model.MotionActivity

object ActivityTypeMapper : (MotionActivity.Activity) -> ActivityType {

    override operator fun invoke(type: MotionActivity.Activity): ActivityType {
        return when (type) {
            MotionActivity.Activity.STILL -> ActivityType.Still
            MotionActivity.Activity.WALKING -> ActivityType.Walking
            MotionActivity.Activity.RUNNING -> ActivityType.Running
            MotionActivity.Activity.CYCLING -> ActivityType.OnBicycle
            MotionActivity.Activity.IN_VEHICLE -> ActivityType.InVehicle
            // A number the schema doesn't name reads back as UNRECOGNIZED, so such values land on
            // None instead of failing.
            MotionActivity.Activity.UNRECOGNIZED -> ActivityType.None
        }
    }

}
