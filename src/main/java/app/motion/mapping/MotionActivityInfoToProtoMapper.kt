package app.motion.mapping

import app.location.activity2.UserActivity
import com.bradanix.api.sharing.v1.model.MotionActivity

object MotionActivityInfoToProtoMapper : (UserActivity) -> MotionActivity {

    override fun invoke(activity: UserActivity): MotionActivity {
        // Only the activity type is written; both time fields are dropped.
        return MotionActivity.newBuilder()
            // UNRECOGNIZED (None) has no number, setData throws on it: it goes as a value the
            // schema doesn't name, which reads back as UNRECOGNIZED.
            .apply { ActivityMapper(activity.type).let { if (it == MotionActivity.Activity.UNRECOGNIZED) setDataValue(-1) else setData(it) } }
            .build()
    }
}
