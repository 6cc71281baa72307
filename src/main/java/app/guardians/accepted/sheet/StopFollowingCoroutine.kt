/*
 * Logs an unfollow analytics event only when a guardian is loaded, then always executes
 * stopFollowingGuardians with Unit.
 */
package app.guardians.accepted.sheet

import app.guardians.mapping.toGuardianAnalyticsState

suspend fun AcceptedGuardianSheetViewModel.onStopFollowing() {
        val guardian = getState<AcceptedGuardianViewState>().guardian
        guardian.getOrNull()?.also { guardiansAnalytics.logUnfollowed(it.toGuardianAnalyticsState()) }
        stopFollowingGuardians.execute(Unit)
    }
