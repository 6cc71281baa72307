/*
 * Turns a received motion activity message into the app's activity, keeping only its type.
 */
package app.motion.mapping

import app.location.activity2.UserActivity
import com.bradanix.api.sharing.v1.model.MotionActivity

object ProtoMotionActivityToInfoMapper : (MotionActivity) -> UserActivity {

    override operator fun invoke(motionActivity: MotionActivity): UserActivity {
        return UserActivity(
            type = ActivityTypeMapper(motionActivity.data),
            reportTime = -1L,
            elapsedRealtimeNanos = -1
        )
    }
}
