package app.motion.mapping

import app.location.activity2.UserActivity
import com.bradanix.api.sharing.v1.model.MotionActivity

object MotionActivityInfoToProtoMapper : (UserActivity) -> MotionActivity {

    override fun invoke(activity: UserActivity): MotionActivity {
        // Only the activity type is written; both time fields are dropped.
        return MotionActivity.newBuilder()
            .setData(ActivityMapper(activity.type))
            .build()
    }
}
