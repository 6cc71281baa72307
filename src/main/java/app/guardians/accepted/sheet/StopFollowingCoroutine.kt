package app.guardians.accepted.sheet

import app.guardians.mapping.toGuardianAnalyticsState
import core.result.Result

suspend fun AcceptedGuardianSheetViewModel.onStopFollowing() {
        val guardian = getState<AcceptedGuardianSheetViewState>().guardian
        (guardian as? Result.Success)?.value?.also { guardiansAnalytics.trackState(it.toGuardianAnalyticsState()) }
        // Stopping runs even when the guardian never loaded; only the analytics event needs it.
        stopFollowingGuardians.execute(Unit)
    }
