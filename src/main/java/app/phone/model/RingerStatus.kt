/*
 * Wraps a ringer mode as a Parcelable that is written and read by the enum constant's name. Two
 * instances are equal when their modes match.
 */
package app.phone.model

import android.os.Parcel
import android.os.Parcelable

class RingerStatus(val ringerMode: RingerMode) : Parcelable {

    enum class RingerMode {
        NORMAL,
        SILENT,
        VIBRATE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Renaming or removing a constant makes parcels that carry the old name fail in
        // createFromParcel.
        parcel.writeString(ringerMode.name)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RingerStatus) return false

        if (ringerMode != other.ringerMode) return false

        return true
    }

    override fun hashCode(): Int {
        return ringerMode.hashCode()
    }

    override fun toString(): String {
        return "RingerStatus(ringerMode=$ringerMode)"
    }

    companion object CREATOR : Parcelable.Creator<RingerStatus> {
        override fun createFromParcel(parcel: Parcel): RingerStatus {
            // A null string throws at !!, and a name with no matching constant throws
            // IllegalArgumentException from valueOf.
            return RingerStatus(
                RingerMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RingerStatus?> {
            return arrayOfNulls(size)
        }
    }
}
