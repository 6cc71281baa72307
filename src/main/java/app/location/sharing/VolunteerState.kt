/*
 * Models a volunteer's status as a parcelable value that travels inside VolunteerRequest.
 * AssignedState carries the assigned name as its only data. The available and unavailable cases
 * are singletons that write a marker int of 1. Their creators return the same instance for any
 * nonzero marker and null for zero.
 */
package app.location.sharing

import android.os.Parcel
import android.os.Parcelable

sealed class VolunteerState : Parcelable {

    /**
     * Prints only the case name, so an AssignedState's name stays out of log output.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    class AssignedState(val name: String) : VolunteerState() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AssignedState> =
                object : Parcelable.Creator<AssignedState> {
                    override fun createFromParcel(parcel: Parcel): AssignedState? {
                        // The name is read back in the order it was written. A null string throws
                        // at the assertion rather than creating a state without a name.
                        return AssignedState(
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<AssignedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    object AvailableState : VolunteerState() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableState> =
            object : Parcelable.Creator<AvailableState> {
                override fun createFromParcel(parcel: Parcel): AvailableState? {
                    // Only a zero marker gives null. Anything written by writeToParcel above reads
                    // back as this same object, so identity checks still hold after parceling.
                    return if (parcel.readInt() != 0) AvailableState else null
                }

                override fun newArray(size: Int): Array<AvailableState?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object UnavailableState : VolunteerState() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnavailableState> =
            object : Parcelable.Creator<UnavailableState> {
                override fun createFromParcel(parcel: Parcel): UnavailableState? {
                    return if (parcel.readInt() != 0) UnavailableState else null
                }

                override fun newArray(size: Int): Array<UnavailableState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
