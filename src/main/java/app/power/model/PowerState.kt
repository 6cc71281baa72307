/*
 * Pairs optional battery details with the power-save flag and parcels them with the same
 * presence-flag scheme that BatteryInfo uses. Both writing and reading handle batteryInfo first
 * and the flag second.
 */
package app.power.model

import android.os.Parcel
import android.os.Parcelable

data class PowerState(
    val batteryInfo: BatteryInfo? = null,
    val isPowerSaveModeEnabled: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (batteryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // BatteryInfo is written inline, without a class name, so reading must call
            // BatteryInfo.CREATOR directly at this exact position.
            batteryInfo.writeToParcel(parcel, 0)
        }
        if (isPowerSaveModeEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes two ints: true writes 1, 1 and false writes 1, 0.
            parcel.writeInt(if (isPowerSaveModeEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PowerState> {
            override fun createFromParcel(parcel: Parcel): PowerState {
                return PowerState(
                    if (parcel.readInt() == 0) null else BatteryInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PowerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
