/*
 * Forwards successful user location results to the user info sheet. It drops mocked locations when
 * shouldBlockMockedLocation rejects them for the current build info.
 */
package app.home.viewmodel

import core.result.success as toSuccess
import core.result.Result
import app.guardians.mapping.shouldBlockMockedLocation
import app.location.UserLocation

class UserLocationObserver(private val viewModel: UserInfoSheetViewModel) {

    suspend operator fun invoke(result: Result<*, *>) {
        if (result is Result.Success) {
            // The cast throws if a success carries anything other than a UserLocation.
            val state = result.value as UserLocation
            if (shouldBlockMockedLocation(state, viewModel.buildInfo)) {
                return
            }
            val locationState = state.toSuccess()
            viewModel.launchIo { viewModel.userInfoLocationUpdate(locationState) }
        }
    }
}
