/*
 * Models a detected user activity as a parcelable record of its type and two timestamps. The
 * sealed sets of transition kinds and activity types are nested inside it.
 */
package app.location.activity2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserActivity(val type: ActivityType, val reportTime: Long, val elapsedRealtimeNanos: Long) : Parcelable {

    /**
     * UserActivityFlow keeps Enter, turns Exit into type None and maps Other to an empty Option.
     */
    @Parcelize
    sealed class ActivityTransition : Parcelable {
        @Parcelize
        object ActivityTransitionEnter : ActivityTransition()

        @Parcelize
        object ActivityTransitionExit : ActivityTransition()

        @Parcelize
        object ActivityTransitionOther : ActivityTransition()
    }

    /**
     * Each object passes its own identifier as name. None is a real activity type, not arrow's
     * empty Option.
     */
    @Parcelize
    sealed class ActivityType(val name: String) : Parcelable {
        @Parcelize
        object InVehicle : ActivityType("InVehicle")

        @Parcelize
        object OnBicycle : ActivityType("OnBicycle")

        @Parcelize
        object Running : ActivityType("Running")

        @Parcelize
        object Walking : ActivityType("Walking")

        @Parcelize
        object Still : ActivityType("Still")

        @Parcelize
        object None : ActivityType("None")
    }
}
