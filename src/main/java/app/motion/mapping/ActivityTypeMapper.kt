package app.motion.mapping

import app.location.activity2.ActivityType
import com.bradanix.api.sharing.v1.model.MotionActivity

object ActivityTypeMapper : (MotionActivity.Activity) -> ActivityType {

    override operator fun invoke(type: MotionActivity.Activity): ActivityType {
        // This when has no else branch, so a new proto constant breaks compilation until it is
        // mapped. Unrecognized wire values map to None.
        return when (type) {
            MotionActivity.Activity.Still -> ActivityType.Still
            MotionActivity.Activity.Walking -> ActivityType.Walking
            MotionActivity.Activity.Running -> ActivityType.Running
            MotionActivity.Activity.OnBicycle -> ActivityType.OnBicycle
            MotionActivity.Activity.InVehicle -> ActivityType.InVehicle
            MotionActivity.Activity.UNRECOGNIZED -> ActivityType.None
        }
    }

}
