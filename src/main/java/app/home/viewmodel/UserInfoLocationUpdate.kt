/*
 * Applies a new user location result to the user info sheet state. It stores the resolved address,
 * the location as an Either, and accuracy details with popup text. A failed location carries
 * through the map chain into both of the last two fields.
 */
package app.home.viewmodel

import arrow.core.none
import arrow.core.toOption
import core.result.map
import core.result.toEither
import core.result.Result
import app.effect.UserInfoSheetViewState
import app.guardians.mapping.createDistanceFormatter
import app.guardians.mapping.prepareWindowText
import app.location.UserLocation
import kotlinx.coroutines.flow.update

internal suspend fun UserInfoSheetViewModel.userInfoLocationUpdate(location: Result<Unit, UserLocation>) {
    // The geocoder's address for the fix; none when the fix failed or the geocoder finds none
    val address = getUserAddress(location)

    // The update call applies the copy atomically and re-runs the lambda if another writer changes
    // the state in the meantime.
    stateHolder.stateFlowFor(UserInfoSheetViewState::class).update {
        it.copy(
            address = address.toOption(),
            lastLocation = location.toEither(),
            accuracyDetails = location.map { it.accuracy }.map {
                stringProvider.createDistanceFormatter()(it)
            }.map {
                it.copy(popupWindowText = it.prepareWindowText(none(), stringProvider))
            }.toEither(),
        )
    }
}
