package app.device.mapping

import app.location.activity2.UserActivity

object ActivityEntityToModel: (UserActivityEntity) -> UserActivity{
    /**
     * Report time and elapsed time are not stored, so both come back as -1. Matching is
     * case-sensitive, and null or any unlisted name becomes ActivityType.None.
     */
    override inline operator fun invoke(activity: UserActivityEntity) = activity.run{
        // The entity keeps only the activity type.
        UserActivity(
                reportTime = -1,
                elapsedRealtimeNanos = -1,
                type = when(activityType){
                    "Walking" -> UserActivity.ActivityType.Walking
                    "Running" -> UserActivity.ActivityType.Running
                    "InVehicle" -> UserActivity.ActivityType.InVehicle
                    "Still" -> UserActivity.ActivityType.Still
                    "OnBicycle" -> UserActivity.ActivityType.OnBicycle
                    else -> UserActivity.ActivityType.None
                }
        )
    }
}
