/*
 * Parcelable snapshot of a list of ProviderState entries plus whether power save mode is on. The
 * list is written as a count, then each entry's own fields, then the power-save flag. CREATOR
 * reads this same layout back in order. Entries are written inline through
 * ProviderState.writeToParcel, not writeParcelable, so no class name is stored. The reader must
 * therefore call ProviderState.CREATOR directly.
 */
package location.provider

import android.os.Parcel
import android.os.Parcelable

class ProvidersState(
    val states: List<ProviderState>,
    val powerSaveModeEnabled: Boolean
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(states.size)
        for (providerState in states) {
            providerState.writeToParcel(parcel, 0)
        }

        parcel.writeInt(if (powerSaveModeEnabled) 1 else 0)
    }

    override fun describeContents() = 0

    override fun hashCode(): Int {
        // Hash and equality follow the list's order-sensitive equality, so the same providers in a
        // different order are not equal.
        var result = states.hashCode()
        result = 31 * result + (if (powerSaveModeEnabled) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvidersState) return false

        if (states != other.states) return false
        if (powerSaveModeEnabled != other.powerSaveModeEnabled) return false

        return true
    }

    override fun toString(): String {
        return "ProvidersState(states=$states, isPowerSaveModeEnabled=$powerSaveModeEnabled)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProvidersState> {
            override fun createFromParcel(input: Parcel): ProvidersState =
                ProvidersState(
                    mutableListOf<ProviderState>().apply {
                        // The count must be read before the entries. An empty list writes 0 and
                        // reads back empty.
                        val size = input.readInt()

                        for (i in 0 until size) {
                            this.add(ProviderState.CREATOR.createFromParcel(input))
                        }
                    },
                    input.readInt() != 0
                )

            override fun newArray(size: Int): Array<ProvidersState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
