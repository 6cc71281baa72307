/*
 * Parcelable pair of a location provider name and whether that provider is enabled. The parcel
 * holds the name string and then an int flag. CREATOR reads them back in that same order, so the
 * writer and reader must change together.
 */
package location.provider

import android.os.Parcel
import android.os.Parcelable

class ProviderState(
    val name: String,
    val enabled: Boolean
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(name)
        // Written as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() =
        "{name: $name, isEnabled: $enabled}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderState) return false

        if (name != other.name) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Equal objects share a name and flag, so they hash the same. For example, the hash is 31
        // times the name's hash, plus 1 when enabled.
        result = 31 * result + (if (enabled) 1 else 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderState> {
            override fun createFromParcel(input: Parcel) =
                ProviderState(
                    input.readString()!!,
                    input.readInt() != 0
                )

            override fun newArray(size: Int): Array<ProviderState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
