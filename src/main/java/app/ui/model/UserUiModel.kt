/*
 * Parcelable UI form of a user. Nullable gender and year of birth are each written behind an int
 * flag, 1 when present and 0 when absent. createFromParcel reads every field back in exactly the
 * write order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UserUiModel(
  val userId: String,
  val name: String,
  val gender: GenderUiModel?,
  val yearOfBirth: Int?,
  val photo: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(userId)
    parcel.writeString(name)
    gender?.let {
      parcel.writeInt(1)
      // The gender is written inline, so it is read back with GenderUiModel.createFromParcel.
      it.writeToParcel(parcel, 0)
    } ?: run {
      parcel.writeInt(0)
    }
    yearOfBirth?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: run {
      parcel.writeInt(0)
    }
    parcel.writeString(photo)
  }

  companion object CREATOR : Parcelable.Creator<UserUiModel> {
    override fun createFromParcel(parcel: Parcel): UserUiModel {
      // Reads must follow the write order field by field. Any nonzero flag counts as present, and
      // the userId and name reads throw if the string is null.
      return UserUiModel(
        userId = parcel.readString()!!,
        name = parcel.readString()!!,
        gender = if (parcel.readInt() != 0) GenderUiModel.createFromParcel(parcel) else null,
        yearOfBirth = if (parcel.readInt() != 0) parcel.readInt() else null,
        photo = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<UserUiModel?> {
      return arrayOfNulls(size)
    }
  }

}
