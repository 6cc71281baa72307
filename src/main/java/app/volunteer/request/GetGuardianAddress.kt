/*
 * Looks up the guardian's address from their coordinates, formats it and stores it in the view
 * state.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import app.location.util.LocationUtilsKt.formatFullAddress
import arrow.core.Option
import arrow.core.flatMap
import arrow.core.toOption

suspend fun AcceptedVolunteerRequestViewModel.getGuardianAddress(location: Option<GuardianUiModel>) {
    // Each flatMap stops at None, so a missing guardian, location or geocoded address, or a blank
    // formatted string, sets address to None.
    val address = location
        .flatMap { it.locationOption() }
        .flatMap { geocoder.maybeFindAddress(it.latitude, it.longitude) }
        .flatMap { address -> formatFullAddress(address).toOption().filter { it.isNotBlank() } }

    mutableViewStateFlow.apply {
        value = value.copy(address = address)
    }
}
