package app.guardians.accepted.sheet

import core.result.emptyResult as empty
import b.b.a.a.viewmodel.ViewState
import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.SharingStatus
import app.guardians.presentation.model.PresenceInfo2
import app.location.distance.Distance as DistanceResult
import app.location.UserLocation
import core.result.Result

/**
 * Result fields use Unit as their non-success type, so a failure carries no reason. Every field
 * starts at empty() or false until the view model fills it in.
 */
data class AcceptedGuardianViewState(
    val isForeverSharingVisible: Boolean = false,
    val isForeverSharingStarted: Boolean = false,
    val canFollowGuardian: Boolean = false,
    val isFollowingGuardian: Boolean = false,
    val isCallVisible: Boolean = false,
    val address: String? = null,
    val guardian: Result<Unit, GuardianUiModel> = empty(),
    val lastLocation: Result<Unit, UserLocation> = empty(),
    val presenceInfo: Result<Unit, PresenceInfo2> = empty(),
    val distance: Result<Unit, DistanceResult> = empty(),
    val watchingStateHintVisible: Result<Unit, Boolean> = empty(),
    val watchingState: Result<Unit, SharingStatus> = empty(),
    val isGuardianSharingLocation: Boolean = false,
    val accuracyDetails: Result<Unit, AccuracyDetails> = empty()
): ViewState
