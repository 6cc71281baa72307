package app.guardians.presentation.phone

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A UI model that represents a phone number.
 * @property countryCode code of the country that this number is associated with
 * @property displayNumber the human friendly representation of the number
 */
@Parcelize
data class PhoneNumberUiModel(
    val number: String,
    val countryCode: String?,
    val displayNumber: String
) : Parcelable
