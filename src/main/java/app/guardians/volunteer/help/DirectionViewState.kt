/*
 * View state pairing an optional supported-apps flag with an optional styled call-to-action text,
 * both defaulting to none().
 */
package app.guardians.volunteer.help

import android.text.SpannedString
import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as none
import arrow.core.Either

data class DirectionViewState(
    val isSupportedAppsAvailable: Either<Unit, Boolean> = none(),
    val directionCTA: Either<Unit, SpannedString> = none()
) : ViewState
