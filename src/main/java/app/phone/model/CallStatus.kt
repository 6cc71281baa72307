/*
 * Wraps a call state as a Parcelable that stores the enum by its constant name, with equality and
 * hashing based only on that state.
 */
package app.phone.model

import android.os.Parcel
import android.os.Parcelable

class CallStatus(
    val status: CallState
) : Parcelable {

    enum class CallState {
        IDLE,
        IN_CALL,
        RINGING
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is the only thing written, so renaming a constant breaks createFromParcel for
        // parcels that carry the old name.
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallStatus) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "CallStatus(status=$status)"
    }

    companion object CREATOR : Parcelable.Creator<CallStatus> {
        override fun createFromParcel(parcel: Parcel): CallStatus {
            // A missing string throws at !!, and an unknown name throws from valueOf.
            return CallStatus(CallState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<CallStatus?> {
            return arrayOfNulls(size)
        }
    }
}
