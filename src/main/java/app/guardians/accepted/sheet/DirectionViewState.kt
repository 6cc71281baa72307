package app.guardians.accepted.sheet

import android.text.SpannedString
import core.result.emptyResult as empty
import b.b.a.a.viewmodel.ViewState
import core.result.Result

/**
 * The CTA is a SpannedString to keep text styling. Both fields start empty().
 */
data class DirectionViewState(
    val isSupportedAppsAvailable: Result<Unit, Boolean> = empty(),
    val directionCTA: Result<Unit, SpannedString> = empty()
) : ViewState
