/*
 * Immutable location record that parcels each constructor field in a fixed order and derives whole
 * seconds from the elapsed-realtime nanoseconds.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

data class UserLocation @JvmOverloads constructor(
    val latitude: Double,
    val longitude: Double,
    val elapsedRealtimeNanos: Long = -1L,
    val bearing: Float = 0.0F,
    val accuracy: Float = 0.0F,
    val speed: Float? = null,
    val time: Long = -1L,
    val isFromMockProvider: Boolean = false,
    val address: String? = null
) : Parcelable {

    /**
     * The elapsed realtime in whole seconds.
     */
    val seconds = TimeUnit.NANOSECONDS.toSeconds(elapsedRealtimeNanos)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(elapsedRealtimeNanos)
        dest.writeFloat(bearing)
        dest.writeFloat(accuracy)
        // Speed is nullable, so a 1 or 0 presence flag comes before the value; the creator reads
        // the flag first and then decides whether to read a float.
        if (speed != null) {
            dest.writeInt(1)
            dest.writeFloat(speed)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(time)
        dest.writeInt(if (isFromMockProvider) 1 else 0)
        dest.writeString(address)
    }

    class UserLocationCreator : Parcelable.Creator<UserLocation> {
        override fun createFromParcel(source: Parcel): UserLocation? {
            // Reads the values positionally in the exact order writeToParcel wrote them, which is
            // also the constructor's parameter order.
            return UserLocation(
                    source.readDouble(),
                    source.readDouble(),
                    source.readLong(),
                    source.readFloat(),
                    source.readFloat(),
                    if (source.readInt() != 0) source.readFloat() else null,
                    source.readLong(),
                    source.readInt() != 0,
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<UserLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserLocation> = UserLocationCreator()
    }
}
