/*
 * Wraps one location, which may be null, as a parcelable result. The parcel holds only that
 * location, and CREATOR reads back exactly that one value, so writeToParcel and CREATOR must
 * change together.
 */
package app.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

class UserLocationSuccess(
    val location: Location?
): ResultBase() {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "UserLocationSuccess(location=$location)"

    /**
     * Equality and hash depend only on location, using its own equals. A null location hashes to
     * 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLocationSuccess) return false

        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        return location?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserLocationSuccess> {

            override fun createFromParcel(source: Parcel): UserLocationSuccess =
                UserLocationSuccess(source.readParcelable(UserLocationSuccess::class.java.classLoader))

            override fun newArray(size: Int): Array<UserLocationSuccess?> = arrayOfNulls(size)
        }
    }
}
