package app.guardians.volunteer.help

import app.address.formatFullAddress
import app.functional.flatMap
import app.functional.map
import app.functional.orNull
import app.functional.toResult
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either

internal suspend fun VolunteerHelpAcceptedViewModel.getGuardianAddress(
        guardian: Either<Unit, GuardianUiModel>
) {
    val address = guardian.flatMap { it.lastLocation() }
            .flatMap { location ->
                geocoder.maybeFindAddress(location.latitude, location.longitude).toResult()
            }
            .map { it.formatFullAddress() }
            .map { address -> address.takeUnless { it.isBlank() } }
    stateHolder.updateState<VolunteerHelpAcceptedSheetViewState> {
        copy(address = address.orNull())
    }
}
