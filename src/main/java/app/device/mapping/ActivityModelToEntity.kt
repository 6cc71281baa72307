/*
 * Stores a user activity as the name of its type only, dropping both timestamps.
 */
package app.device.mapping

import app.location.activity2.UserActivity

object ActivityModelToEntity: (UserActivity) -> UserActivityEntity{
    override inline operator fun invoke(activity: UserActivity) = activity.run{
        UserActivityEntity(activityType = activity.type.name)
    }
}
