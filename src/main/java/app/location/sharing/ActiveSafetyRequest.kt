/*
 * Describes why the active safety service is being started, as a parcelable value that can travel
 * in an intent. Two singleton cases carry no data and write only a marker int of 1, which their
 * creators map back to the same instance. The volunteer case nests a parcelable VolunteerState.
 */
package app.location.sharing

import android.os.Parcel
import android.os.Parcelable

sealed class ActiveSafetyRequest : Parcelable {

    /**
     * Gives only the bare case name, such as "ManualRequest", so log lines never print the
     * volunteer state held by VolunteerRequest.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    object ManualRequest : ActiveSafetyRequest() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ManualRequest> =
            object : Parcelable.Creator<ManualRequest> {
                override fun createFromParcel(parcel: Parcel): ManualRequest? {
                    // A zero marker yields null, while anything written by writeToParcel above
                    // always reads back as this same object.
                    return if (parcel.readInt() != 0) ManualRequest else null
                }

                override fun newArray(size: Int): Array<ManualRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object AutoRequest : ActiveSafetyRequest() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AutoRequest> =
            object : Parcelable.Creator<AutoRequest> {
                override fun createFromParcel(parcel: Parcel): AutoRequest? {
                    return if (parcel.readInt() != 0) AutoRequest else null
                }

                override fun newArray(size: Int): Array<AutoRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    class VolunteerRequest(
        val volunteerState: VolunteerState
    ) : ActiveSafetyRequest() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested state is written together with its class name, so the creator below can
            // rebuild the matching VolunteerState subtype.
            parcel.writeParcelable(volunteerState, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VolunteerRequest> =
                object : Parcelable.Creator<VolunteerRequest> {
                    override fun createFromParcel(parcel: Parcel): VolunteerRequest? {
                        // Reading uses this class's loader to resolve the nested type, and a null
                        // nested value throws at the non-null assertion instead of producing a
                        // request without a state.
                        return VolunteerRequest(
                            parcel.readParcelable<VolunteerState>(VolunteerRequest::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<VolunteerRequest?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
