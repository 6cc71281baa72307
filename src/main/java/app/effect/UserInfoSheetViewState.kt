/*
 * Holds the immutable state of a user info sheet: optional address, user, guardian view of that
 * user, last location, presence, location accuracy and the location-sharing mode, which starts as
 * PASSIVE.
 */
package app.effect

import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as defaultValue
import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import app.safety.domain.SafetyMode
import app.ui.model.UserUiModel
import arrow.core.Either
import arrow.core.None
import arrow.core.Option

/**
 * Absence is modeled three ways: Option fields start as None, Either fields start as
 * defaultValue(), and presenceInfo starts as null, so each field needs its own check.
 */
data class UserInfoSheetViewState(
    val address: Option<String> = None,
    val user: Option<UserUiModel> = None,
    val userAsGuardian: Option<GuardianUiModel> = None,
    val lastLocation: Either<Unit, UserLocation> = defaultValue(),
    val presenceInfo: PresenceInfo2? = null,
    val locationSharingState: SafetyMode = SafetyMode.PASSIVE,
    val accuracyDetails: Either<Unit, AccuracyDetails> = defaultValue()
) : ViewState
