/*
 * Parcelable UI form of a gender. It holds an id plus a string resource for the name, and it is
 * written and read as two ints in the same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class GenderUiModel(val id: Int, @StringRes val name: Int) : Parcelable {
  /** The gender's name (a string resource), as the profile screens read it. */
  val genderName: Int get() = name

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeInt(name)
  }

  companion object CREATOR : Parcelable.Creator<GenderUiModel> {
    override fun createFromParcel(parcel: Parcel): GenderUiModel {
      // Reads id and then name, matching the write order. Swapping them would mix up the two
      // fields.
      return GenderUiModel(id = parcel.readInt(), name = parcel.readInt())
    }

    override fun newArray(size: Int): Array<GenderUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
