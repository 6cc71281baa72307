/*
 * Failure outcomes of a location request, each a Parcelable subtype of LocationOutcome. Each
 * subtype writes its fields to a Parcel and reads them back in the same order through its CREATOR.
 * Nullable fields are either preceded by a presence flag or left to Parcel's own null handling for
 * strings. Subtypes that override equals and hashCode compare only their carried fields.
 */
package app.location

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.state.ResultState
import location.provider.ProvidersState

sealed class LocationFailure : LocationOutcome() {
    /**
     * Common outcome when the user does not grant the Location Permissions
     */
    class PermissionsMissing(val permissionError: ResultState = ResultState.Allowed) : LocationFailure() {
        override fun describeContents(): Int = 0
        override fun toString(): String {
            return "PermissionsMissing"
        }

        /**
         * Writes the permission error as a nested Parcelable with its class name; createFromParcel
         * reads it back through this class's loader, which must be able to load ResultState.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(permissionError, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<PermissionsMissing> = object : Parcelable.Creator<PermissionsMissing> {
                override fun createFromParcel(source: Parcel): PermissionsMissing? {
                    val permissionError: ResultState = source.readParcelable<ResultState>(PermissionsMissing::class.java!!.getClassLoader()) as ResultState
                    return PermissionsMissing(permissionError)
                }

                override fun newArray(size: Int): Array<PermissionsMissing?> {
                    return arrayOfNulls<PermissionsMissing>(size)
                }
            }
        }
    }

    class LocationSettingsNotSatisfied(
            val pendingIntent: PendingIntent?,
            val resolution: ProvidersState?
    ) : LocationFailure() {
        override fun describeContents(): Int = 0
        /**
         * Two instances are equal when both the pending intent and the provider state are equal,
         * with null matching only null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationSettingsNotSatisfied) return false

            if (pendingIntent != other.pendingIntent) return false
            if (resolution != other.resolution) return false

            return true
        }

        /**
         * Combines the two field hashes with the usual multiplier of 31, where a null counts as 0;
         * for example, both fields null gives 31 * 0 + 0 = 0.
         */
        override fun hashCode(): Int {
            var result = pendingIntent?.hashCode() ?: 0
            result = 31 * result + (resolution?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LocationSettingsNotSatisfied"
        }

        /**
         * Each nullable field is written as a 1 or 0 presence flag followed, when 1, by the
         * object's own fields; the creator must read the flags and fields in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (pendingIntent != null) {
                dest.writeInt(1)
                pendingIntent.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            if (resolution != null) {
                dest.writeInt(1)
                resolution.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }

        class LocationSettingsNotSatisfiedCreator : Parcelable.Creator<LocationSettingsNotSatisfied> {
            override fun createFromParcel(source: Parcel): LocationSettingsNotSatisfied? {
                // Kotlin evaluates the arguments left to right, so the pending-intent flag and
                // body are consumed before the provider-state flag, matching writeToParcel.
                return LocationSettingsNotSatisfied(if (source.readInt() != 0) PendingIntent.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) ProvidersState.CREATOR.createFromParcel(source) else null)
            }

            override fun newArray(size: Int): Array<LocationSettingsNotSatisfied?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<LocationSettingsNotSatisfied> = LocationSettingsNotSatisfiedCreator()
        }
    }

    class UnknownError(val message: String?) : LocationFailure() {
        override fun toString(): String {
            return "UnknownError - $message"
        }

        override fun describeContents(): Int = 0
        /**
         * Equal when the messages are equal, so two null messages also count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownError) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message?.hashCode() ?: 0
        }

        /**
         * Parcel strings can carry null, so a null message comes back as null after the round
         * trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
        }

        class UnknownErrorCreator : Parcelable.Creator<UnknownError> {
            override fun createFromParcel(source: Parcel): UnknownError? {
                return UnknownError(source.readString())
            }

            override fun newArray(size: Int): Array<UnknownError?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<UnknownError> = UnknownErrorCreator()
        }
    }
}
