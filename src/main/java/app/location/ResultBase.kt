/*
 * Sealed Parcelable root of the LocationResult2 results.
 */
package app.location

import android.os.Parcelable

sealed class ResultBase : Parcelable
