package app.guardians.accepted.sheet

import app.maybe.unitMaybe as empty
import arrow.core.Either
import b.b.a.a.viewmodel.ViewState

/**
 * The CTA is a spanned text, to keep its styling. Both fields start empty().
 */
data class DirectionViewState(
    val isSupportedAppsAvailable: Either<Unit, Boolean> = empty(),
    val directionCTA: Either<Unit, CharSequence> = empty()
) : ViewState
