package app.volunteer.request

import app.guardians.mapping.GuardianUiModel

suspend fun AcceptedVolunteerRequestViewModel.getGuardianAddress(location: Option<GuardianUiModel>) {
    // No location, no geocoded address, or a blank formatted address each leaves the address
    // empty.
    val address = location
        .flatMap { it.location() }
        .flatMap { geocoder.maybeFindAddress(it.latitude, it.longitude) }
        .flatMap { address -> formatFullAddress(address).toOption().filterNotBlank() }

    mutableViewStateFlow.apply {
        value = value.copy(address = address)
    }
}
