/*
 * Results of a location lookup, as sealed Parcelable subtypes under ResultBase. Results that carry
 * data write their field and rebuild it through a nested Creator class exposed as CREATOR, and
 * they override equals and hashCode on that field. The singleton results write only a marker int
 * and return the same object when read. Because of this, identity comparison still works after a
 * round trip.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable

sealed class LocationResult2 : ResultBase() {
    class SettingsNotSatisfied(val locationSettingsError: LocationFailure) : LocationResult2() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equal when the wrapped failures are equal; for a failure subtype without its own equals,
         * that means the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SettingsNotSatisfied) return false

            if (locationSettingsError != other.locationSettingsError) return false

            return true
        }

        override fun hashCode(): Int {
            return locationSettingsError.hashCode()
        }

        override fun toString(): String {
            return "SettingsNotSatisfied(locationSettingsError=$locationSettingsError)"
        }

        /**
         * Writes the failure with its class name, so that the matching subtype's CREATOR rebuilds
         * it on read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(locationSettingsError, flags)
        }

        class SettingsNotSatisfiedCreator : Parcelable.Creator<SettingsNotSatisfied> {
            override fun createFromParcel(source: Parcel): SettingsNotSatisfied? {
                // The field is non-null, so a written parcel always holds a failure here; the !!
                // turns any null read into an exception.
                return SettingsNotSatisfied(
                        source.readParcelable<LocationFailure>(SettingsNotSatisfied::class.java!!.getClassLoader())!!)
            }

            override fun newArray(size: Int): Array<SettingsNotSatisfied?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SettingsNotSatisfied> = SettingsNotSatisfiedCreator()
        }
    }

    object LocationNotFound : LocationResult2() {
        override fun describeContents() = 0
        override fun toString(): String {
            return "LocationNotFound"
        }

        /**
         * Only a marker is written, because the object has no state.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class LocationNotFoundCreator : Parcelable.Creator<LocationNotFound> {
            /**
             * A 0 marker yields null, while the 1 that writeToParcel writes yields the singleton
             * itself.
             */
            override fun createFromParcel(source: Parcel): LocationNotFound? {
                val bool = source.readInt()
                if (bool == 0) return null
                return LocationNotFound
            }

            override fun newArray(size: Int): Array<LocationNotFound?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<LocationNotFound> = LocationNotFoundCreator()
    }

    object MockedLocationFound : LocationResult2() {
        override fun describeContents() = 0
        override fun toString(): String {
            return "MockedLocationFound"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MockedLocationFoundCreator : Parcelable.Creator<MockedLocationFound> {
            override fun createFromParcel(source: Parcel): MockedLocationFound? {
                val bool = source.readInt()
                if (bool == 0) return null
                return MockedLocationFound
            }

            override fun newArray(size: Int): Array<MockedLocationFound?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<MockedLocationFound> = MockedLocationFoundCreator()
    }

    class UnknownLocationError(val throwable: Throwable?) : LocationResult2() {
        override fun toString(): String {
            // Prints the throwable's message and then, on a new line, the throwable's own string
            // form; a null throwable prints null in both places.
            return "UnknownError - ${throwable?.message}\n$throwable"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Throwable does not override equals, so two errors match only when they hold the same
         * throwable instance, or when both hold null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownLocationError) return false

            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable?.hashCode() ?: 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The throwable goes through Java serialization, so every object it references,
            // including its causes, must be serializable for the write to succeed.
            out.writeSerializable(throwable)
        }

        class UnknownLocationErrorCreator : Parcelable.Creator<UnknownLocationError> {
            override fun createFromParcel(source: Parcel): UnknownLocationError? {
                return UnknownLocationError(source.readSerializable() as Throwable?)
            }

            override fun newArray(size: Int): Array<UnknownLocationError?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<UnknownLocationError> = UnknownLocationErrorCreator()
        }
    }
}
