package app.home.viewmodel

import arrow.core.none
import core.result.toOption as resultToOption
import core.result.toResult
import core.result.Result
import app.effect.UserInfoSheetViewState
import app.guardians.mapping.createDistanceFormatter
import app.guardians.mapping.prepareWindowText
import app.location.UserLocation

private suspend fun UserInfoSheetViewModel.userInfoLocationUpdate(location: Result<UserLocation>) {
    // Falls back to the view model's own address lookup when geocoding fails or yields a blank address
    val address = location.flatMap {
        geofencingApi.reverseGeocode(it)
    }.flatMap {
        it.address.takeIf {
            it.isNotBlank()
        }.toResult()
    }.getOrElse { getUserAddress(location) }

    stateHolder.get<UserInfoSheetViewState> {
        copy(
            address = address.toOption(),
            lastLocation = location,
            accuracyDetails = location.mapSuccess { it.accuracy }.mapSuccess {
                stringProvider.createDistanceFormatter()(it)
            }.mapSuccess {
                it.copy(popupWindowText = it.prepareWindowText(none(), stringProvider))
            }.resultToOption(),
        )
    }
}
