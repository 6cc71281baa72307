/*
 * Defines the sharing modes, either stopped or timed with a duration, as Parcelable types. Stopped
 * writes a marker int, and Timed writes only its duration as a long.
 */
package app.location.sharing

import android.os.Parcel
import android.os.Parcelable

/**
 * State for sharing.
 */
sealed class SharingState: Parcelable {

    /**
     * Gives the simple class name, such as "Stopped". Timed overrides this to include its
     * duration.
     */
    override fun toString(): String = this::class.java.simpleName

    object Stopped : SharingState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Reading this marker back at createFromParcel gives Stopped when it is nonzero and
            // null when it is 0.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Stopped> {
            override fun createFromParcel(parcel: Parcel): Stopped? =
                if (parcel.readInt() != 0) Stopped else null

            override fun newArray(size: Int): Array<Stopped?> = arrayOfNulls(size)
        }
    }

    data class Timed(val duration: Long): SharingState() {

        override fun describeContents(): Int = 0

        override fun toString(): String = "Timed(duration=$duration)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(duration)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Timed> {
                // Reads the single long written by writeToParcel, so the duration round-trips
                // unchanged.
                override fun createFromParcel(parcel: Parcel): Timed? = Timed(parcel.readLong())
                override fun newArray(size: Int): Array<Timed?> = arrayOfNulls(size)
            }
        }
    }
}
