/*
 * UI-side Parcelable with the same gender and birth year fields as VolunteerInfo.
 */
package app.volunteers.ui.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VolunteerInfoUiModel(
    val gender: String? = null,
    val birthYear: Int? = null,
) : Parcelable
