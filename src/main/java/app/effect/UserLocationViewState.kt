/*
 * Holds the state of the user location screen: the location, the share-location loading, enabled
 * and countdown flags, the sharing mode, the device location setting, an optional error banner and
 * the countdown text.
 */
package app.effect

import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as defaultValue
import app.location.UserLocation
import app.safety.domain.SafetyMode
import arrow.core.Either

/**
 * locationSharingState and isLocationEnabled start as null rather than false, so an unset value
 * can be told apart.
 */
data class UserLocationViewState(
  val location: UserLocation? = null,
  val isShareLocationLoading: Boolean = false,
  val isShareLocationEnabled: Boolean = false,
  val locationSharingState: SafetyMode? = null,
  val isLocationEnabled: Boolean? = null,
  val locationErrorBanner: Either<Unit, AppError> = defaultValue(),
  val isShareLocationCountdown: Boolean = false,
  val countDownText: Either<Unit, String> = defaultValue()
) : ViewState {

  // Clears the share-location loading and countdown state.
  fun reset() = copy(
    isShareLocationLoading = false,
    isShareLocationCountdown = false,
    countDownText = defaultValue()
  )
}
