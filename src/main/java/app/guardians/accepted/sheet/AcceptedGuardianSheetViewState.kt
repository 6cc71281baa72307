package app.guardians.accepted.sheet

import app.maybe.unitMaybe as empty
import arrow.core.Either
import b.b.a.a.viewmodel.ViewState
import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.SharingStatus
import app.guardians.presentation.model.PresenceInfo2
import app.location.distance.Distance as DistanceResult
import app.location.UserLocation

/**
 * Either fields use Unit as their non-success type, so a failure carries no reason. Every field
 * starts at empty() or false until the view model fills it in.
 */
data class AcceptedGuardianViewState(
    val isForeverSharingVisible: Boolean = false,
    val isForeverSharingStarted: Boolean = false,
    val canFollowGuardian: Boolean = false,
    val isFollowingGuardian: Boolean = false,
    val isCallVisible: Boolean = false,
    val address: String? = null,
    val guardian: Either<Unit, GuardianUiModel> = empty(),
    val lastLocation: Either<Unit, UserLocation> = empty(),
    val presenceInfo: Either<Unit, PresenceInfo2> = empty(),
    val distance: Either<Unit, DistanceResult> = empty(),
    val watchingStateHintVisible: Either<Unit, Boolean> = empty(),
    val watchingState: Either<Unit, SharingStatus> = empty(),
    val isGuardianSharingLocation: Boolean = false,
    val accuracyDetails: Either<Unit, AccuracyDetails> = empty(),
    val isGuardianLoaded: Boolean = false
): ViewState
