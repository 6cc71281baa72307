/*
 * Combines an optional call status and an optional ringer status into one Parcelable snapshot.
 * Each field is written as an int presence flag, 1 or 0, followed by the nested status's own
 * parcel data when it is present. createFromParcel reads flags and payloads back in the same
 * order. Equality and hashing compare both fields, with null counting as an ordinary value.
 */
package app.phone.model

import android.os.Parcel
import android.os.Parcelable

class PhoneState(
    val callStatus: CallStatus? = null,
    val ringerStatus: RingerStatus? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before the payload, because the reader checks it to decide whether a
        // CallStatus follows.
        if (callStatus != null) {
            parcel.writeInt(1)
            callStatus.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (ringerStatus != null) {
            parcel.writeInt(1)
            ringerStatus.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneState) return false

        if (callStatus != other.callStatus) return false
        if (ringerStatus != other.ringerStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = callStatus?.hashCode() ?: 0
        // This combines the fields with a factor of 31. For example, if both fields are null the
        // result is 0, and if only ringerStatus is null the result is 31 times callStatus's hash.
        result = 31 * result + (ringerStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhoneState(callStatus=$callStatus, ringerStatus=$ringerStatus)"
    }

    companion object CREATOR : Parcelable.Creator<PhoneState> {
        override fun createFromParcel(parcel: Parcel): PhoneState {
            return PhoneState(
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    CallStatus.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    RingerStatus.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PhoneState?> {
            return arrayOfNulls(size)
        }
    }
}
