/*
 * Holds an optional battery status, charger type and charge level, and flattens them into a Parcel
 * and back. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order:
 * status, then chargePlug, then level.
 */
package app.power.model

import android.os.Parcel
import android.os.Parcelable

data class BatteryInfo(
    val status: BatteryStatus? = null,
    val chargePlug: ChargePlug? = null,
    val level: Float? = null
) : Parcelable {

    enum class ChargePlug {
        UNPLUGGED,
        USB,
        AC,
        WIRELESS
    }

    enum class BatteryStatus {
        CHARGING,
        DISCHARGING,
        NOT_CHARGING,
        FULL,
        UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Enums travel by name, so both sides must share the same constant names; valueOf
            // throws IllegalArgumentException on a name it does not know.
            parcel.writeString(status.name)
        }
        if (chargePlug == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(chargePlug.name)
        }
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: FULL, a null plug and level 0.5 write 1, "FULL", 0, 1, 0.5.
            parcel.writeFloat(level)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatteryInfo> {
            override fun createFromParcel(parcel: Parcel): BatteryInfo {
                // Kotlin evaluates the arguments left to right, so each readInt flag is consumed
                // just before the value it guards.
                return BatteryInfo(
                    if (parcel.readInt() == 0) null else BatteryStatus.valueOf(
                        parcel.readString()!!
                    ),
                    if (parcel.readInt() == 0) null else ChargePlug.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<BatteryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
