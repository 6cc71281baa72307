/*
 * Snapshot of a user's device state, covering online flag, location, network, phone, power,
 * foreground, location status and activity, which can be checked for staleness and passed through
 * Android Parcels. Every field is optional. writeToParcel and createFromParcel must keep the same
 * field order and null-flag layout, or reads shift onto the wrong values.
 */
package app.guardians.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.guardians.map2.currentDateTime
import core.result.flatMap
import core.result.map
import core.result.toResult
import app.location.LocationStatus
import app.location.UserLocation
import app.location.activity2.UserActivity
import app.phone.model.PhoneState as PhoneState2
import app.power.model.PowerState
import core.result.Result
import network.status.NetworkInfo
import org.joda.time.DateTime
import org.joda.time.Duration

data class PresenceInfo2(
    val isOnline: Boolean? = null,
    val location: UserLocation? = null,
    val networkInfo: NetworkInfo? = null,
    val phoneState: PhoneState2? = null,
    val powerState: PowerState? = null,
    val inForeground: Boolean? = null,
    val locationStatus: LocationStatus? = null,
    val lastFetched: Long? = null,
    val userActivity: UserActivity? = null
) : Parcelable {
    /**
     * Converts the location's timestamp in millis to a DateTime, measures the whole hours until
     * currentDateTime(), and reports stale above one hour: 90 minutes truncates to 1, not stale; 2
     * h 10 min gives 2, stale. If the time or the clock gives no Success, that result comes back
     * instead of a Boolean.
     */
    fun isStale(): Result<Unit, Boolean> {
        return location?.time.toResult().map {
            DateTime().withMillis(it)
        }.flatMap { beforeTime ->
            currentDateTime().map { afterTime ->
                Duration(beforeTime, afterTime).standardHours
            }
        }.map { hours ->
            hours > 1
        }
    }

    /**
     * Output is labelled PresenceInfo rather than with the class name.
     */
    override fun toString(): String =
        "PresenceInfo(isOnline=$isOnline, location=$location, networkInfo=$networkInfo, " +
            "phoneState=$phoneState, powerState=$powerState, inForeground=$inForeground, " +
            "locationStatus=$locationStatus, lastFetched=$lastFetched, userActivity=$userActivity)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable primitives are written as a 1/0 presence flag, followed by the value only when
        // present; null writes just the 0 flag.
        if (isOnline != null) {
            dest.writeInt(1)
            dest.writeInt(if (isOnline) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(location, flags)
        dest.writeParcelable(networkInfo, flags)
        dest.writeParcelable(phoneState, flags)
        dest.writeParcelable(powerState, flags)
        if (inForeground != null) {
            dest.writeInt(1)
            dest.writeInt(if (inForeground) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(locationStatus, flags)
        if (lastFetched != null) {
            dest.writeInt(1)
            dest.writeLong(lastFetched)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(userActivity, flags)
    }

    companion object CREATOR : Parcelable.Creator<PresenceInfo2> {
        /**
         * Reads in constructor order, mirroring writeToParcel; each flag read decides whether a
         * value read follows it.
         */
        override fun createFromParcel(parcel: Parcel): PresenceInfo2 =
            PresenceInfo2(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readParcelable(PresenceInfo2::class.java.classLoader),
                parcel.readParcelable(PresenceInfo2::class.java.classLoader),
                parcel.readParcelable(PresenceInfo2::class.java.classLoader),
                parcel.readParcelable(PresenceInfo2::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readParcelable(PresenceInfo2::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readParcelable(PresenceInfo2::class.java.classLoader)
            )

        /**
         * Supplies the typed, null-filled array that the Parcelable.Creator contract asks for.
         */
        override fun newArray(size: Int): Array<PresenceInfo2?> {
            return arrayOfNulls(size)
        }
    }
}
