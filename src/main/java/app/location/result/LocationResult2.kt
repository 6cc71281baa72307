/*
 * Location outcome with a single parcelable Success case that carries a nullable Uri.
 */
package app.location.result

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

public sealed class LocationResult2 {
    @Parcelize
    data class Success(val uri: Uri?) : LocationResult2(), Parcelable
}
