/*
 * Looks up a street address for the guardian's last location through the geocoder and stores the
 * formatted text in the sheet state. The value is null when the guardian, location or address is
 * missing.
 */
package app.guardians.volunteer.help

import app.address.formatFullAddress
import arrow.core.flatMap
import arrow.core.orNull
import app.maybe.toMaybe as toResult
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
