/*
 * Parcelable data holding an optional gender and birth year, null by default.
 */
package app.volunteers.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VolunteerInfo(
    val gender: String? = null,
    val birthYear: Int? = null,
) : Parcelable
