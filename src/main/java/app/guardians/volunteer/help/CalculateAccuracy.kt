/*
 * Builds the accuracy details shown on the accepted-help sheet and writes them into the sheet
 * state. The guardian's last-location accuracy is formatted as a distance, then the guardian's
 * accuracy window text is added. A missing guardian or location leaves the details as Left.
 */
package app.guardians.volunteer.help

import arrow.core.flatMap
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createDistanceFormatter
import app.guardians.mapping.prepareWindowText
import arrow.core.Either

internal suspend fun VolunteerHelpAcceptedViewModel.calculateAccuracy(
        guardian: Either<Unit, GuardianUiModel>
) {
    val lastLocation = guardian.flatMap { it.lastLocation() }
    val accuracyWindow = guardian.map { it.accuracyWindow }
    val accuracyDetails = lastLocation
            .map { location -> location.accuracy }
            .map { createDistanceFormatter(stringProvider)(it) }
            .map { details ->
                val windowText =
                        prepareWindowText(details, accuracyWindow, stringProvider)
                details.copy(windowText = windowText)
            }
    stateHolder.updateState<VolunteerHelpAcceptedSheetViewState> {
        copy(accuracyDetails = accuracyDetails)
    }
}
