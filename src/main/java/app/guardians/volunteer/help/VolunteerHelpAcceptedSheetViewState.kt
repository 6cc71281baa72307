/*
 * Holds what the accepted-help sheet shows. Each Either field starts empty via left() and is
 * filled by its own update, for example distance by calculateDistanceFromUser and accuracyDetails
 * by calculateAccuracy.
 */
package app.guardians.volunteer.help

import arrow.core.Either
import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as left
import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import app.location.distance.Distance as DistanceResult

data class VolunteerHelpAcceptedSheetViewState(
    val canFollowGuardian: Boolean = false,
    val isFollowingGuardian: Boolean = false,
    val isCallVisible: Boolean = false,
    val address: String? = null,
    val guardian: Either<Unit, GuardianUiModel> = left(),
    val lastLocation: Either<Unit, UserLocation> = left(),
    val presenceInfo: Either<Unit, PresenceInfo2> = left(),
    val distance: Either<Unit, DistanceResult> = left(),
    val accuracyDetails: Either<Unit, AccuracyDetails> = left()
) : ViewState
