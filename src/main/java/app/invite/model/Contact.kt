/*
 * Holds one contact with its phone, name, photo and starred flag, and makes it Parcelable.
 * createFromParcel must read the fields in the order writeToParcel writes them. The phone is
 * nested through Phone's own parcel code, and the photo is stored as a Serializable.
 */
package app.invite.model

import android.os.Parcel
import android.os.Parcelable
import app.image.model.ImageSource

data class Contact(
  val lookupKey: String,
  val phone: Phone,
  val displayName: String?,
  val photo: ImageSource,
  val isStarred: Boolean
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(lookupKey)
    phone.writeToParcel(parcel, 0)
    parcel.writeString(displayName)
    parcel.writeSerializable(photo)
    parcel.writeInt(if (isStarred) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
      override fun createFromParcel(source: Parcel): Contact {
        return Contact(
          source.readString()!!,
          Phone.CREATOR.createFromParcel(source),
          source.readString(),
          source.readSerializable() as ImageSource,
          source.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<Contact?> {
        return arrayOfNulls(size)
      }
    }
  }
}
