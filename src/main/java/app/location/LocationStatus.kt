/*
 * Four singleton location states, each tagged with an integer code: Active is 1, Inactive 0,
 * Pending 2 and Unavailable -1. Each state is parceled as a single marker int, and the code itself
 * is not written. Reading through the subtype's own CREATOR already picks the singleton, and the
 * singleton's code is fixed.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable

sealed class LocationStatus(val code: Int) : Parcelable {

    object Active : LocationStatus(1) {
        override fun describeContents() = 0
        /**
         * Writes only the marker 1, because there is no state to save.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ActiveCreator : Parcelable.Creator<Active> {
            override fun createFromParcel(source: Parcel): Active? {
                // Returns null for a 0 marker and the Active singleton otherwise, so identity
                // comparisons survive a round trip.
                val bool = source.readInt()
                if (bool == 0) return null
                return Active
            }

            override fun newArray(size: Int): Array<Active?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Active> = ActiveCreator()
    }

    object Inactive : LocationStatus(0) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class InactiveCreator : Parcelable.Creator<Inactive> {
            override fun createFromParcel(source: Parcel): Inactive? {
                val bool = source.readInt()
                // Follows the same marker rule as Active: 0 gives null, and any other value gives
                // the Inactive singleton.
                if (bool == 0) return null
                return Inactive
            }

            override fun newArray(size: Int): Array<Inactive?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Inactive> = InactiveCreator()
    }

    object Pending : LocationStatus(2) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PendingCreator : Parcelable.Creator<Pending> {
            override fun createFromParcel(source: Parcel): Pending? {
                val bool = source.readInt()
                // Follows the same marker rule: 0 gives null, and any other value gives the
                // Pending singleton.
                if (bool == 0) return null
                return Pending
            }

            override fun newArray(size: Int): Array<Pending?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Pending> = PendingCreator()
    }

    object Unavailable : LocationStatus(-1) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class UnavailableCreator : Parcelable.Creator<Unavailable> {
            override fun createFromParcel(source: Parcel): Unavailable? {
                val bool = source.readInt()
                // Follows the same marker rule: 0 gives null, and any other value gives the
                // Unavailable singleton.
                if (bool == 0) return null
                return Unavailable
            }

            override fun newArray(size: Int): Array<Unavailable?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Unavailable> = UnavailableCreator()
    }
}
