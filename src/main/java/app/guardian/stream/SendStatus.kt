/*
 * Defines the parcelable states of location sending: three plain states, plus two errors that
 * carry either a use-case error or a location result.
 */
package app.guardian.stream

import android.os.Parcelable
import app.location.LocationResult2 as LocationResult
import kotlinx.android.parcel.Parcelize
import usecase.error.UseCaseError

sealed class SendStatus : Parcelable {
  @Parcelize object Active : SendStatus()
  @Parcelize object Inactive : SendStatus()
  @Parcelize object Stopped : SendStatus()
  @Parcelize data class SendError(val error: UseCaseError) : SendStatus()
  @Parcelize data class LocationError(val userLocationError: LocationResult) : SendStatus()
}
