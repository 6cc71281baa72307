/*
 * Singleton outcome that carries no data and is written to a Parcel as a single marker int.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable

/**
 * Specifies that the device settings (Location and Providers) satisfy the
 * location services.
 */
object LocationSettingsSatisfied : LocationOutcome() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class LocationSettingsSatisfiedCreator : Parcelable.Creator<LocationSettingsSatisfied> {
        /**
         * A 0 marker yields null; the 1 written by writeToParcel returns the same singleton, so
         * identity checks still hold after unparceling.
         */
        override fun createFromParcel(source: Parcel): LocationSettingsSatisfied? {
            val bool = source.readInt()
            if (bool == 0) return null
            return LocationSettingsSatisfied
        }

        override fun newArray(size: Int): Array<LocationSettingsSatisfied?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField val CREATOR: Parcelable.Creator<LocationSettingsSatisfied> = LocationSettingsSatisfiedCreator()
}
