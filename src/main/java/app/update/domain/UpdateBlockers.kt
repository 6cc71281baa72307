package app.update.domain

import app.extensions.isSafetyAlert
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian.SubRelation

// The guardian states during which ImmediateUpdateCheck offers no update.

/** An SOS (not feeling safe) is under way, the guardian's or the user's. */
internal fun GuardianUiModel.isPending(): Boolean = isInEmergency() || isSafetyAlert(userSubRelation)

/** A watch-over-me sharing runs, the guardian's or the user's. */
internal fun GuardianUiModel.isBusy(): Boolean =
    isWatchingOverMe() || userSubRelation == SubRelation.GUARDIAN_SHARING
