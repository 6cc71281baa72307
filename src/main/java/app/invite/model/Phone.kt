/*
 * Holds one phone entry with its type, label, raw and normalized number, selection flag and an
 * optional validation error, and makes it Parcelable. createFromParcel reads the fields back in
 * the exact order writeToParcel writes them, so changing only one side shifts every later field.
 */
package app.invite.model

import android.os.Parcel
import android.os.Parcelable
import galratra.PhoneValidity

data class Phone(
  val id: Long,
  val type: Int?,
  val label: String?,
  val number: String?,
  val normalizedNumber: String?,
  val isSelected: Boolean,
  val phoneNumberValidationError: PhoneValidity? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    // A nullable type is written as a presence flag followed by the value, for example 1 then 2,
    // or just 0 for null, so the reader knows whether a second int follows.
    if (type != null) {
      parcel.writeInt(1)
      parcel.writeInt(type)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(label)
    parcel.writeString(number)
    parcel.writeString(normalizedNumber)
    parcel.writeInt(if (isSelected) 1 else 0)
    parcel.writeSerializable(phoneNumberValidationError)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Phone> = object : Parcelable.Creator<Phone> {
      override fun createFromParcel(source: Parcel): Phone {
        return Phone(
          source.readLong(),
          if (source.readInt() != 0) source.readInt() else null,
          source.readString(),
          source.readString(),
          source.readString(),
          source.readInt() != 0,
          source.readSerializable() as PhoneValidity?
        )
      }

      override fun newArray(size: Int): Array<Phone?> {
        return arrayOfNulls(size)
      }
    }
  }
}
