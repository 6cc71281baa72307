package app.guardians.volunteer.help

import b.b.a.a.viewmodel.ViewState
import app.functional.left
import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import app.location.distance.DistanceResult

/**
 * Every field defaults to false, null or left(), so a no-argument instance is the initial state.
 * Each calculate function below copies in only its own field.
 */
data class VolunteerHelpAcceptedSheetViewState(
    val canFollowGuardian: Boolean = false,
    val isFollowingGuardian: Boolean = false,
    val isCallVisible: Boolean = false,
    val address: String? = null,
    val guardian: z.b.a<Unit, GuardianUiModel> = left(),
    val lastLocation: z.b.a<Unit, UserLocation> = left(),
    val presenceInfo: z.b.a<Unit, PresenceInfo2> = left(),
    val distance: z.b.a<Unit, DistanceResult> = left(),
    val accuracyDetails: z.b.a<Unit, AccuracyDetails> = left()
) : ViewState
