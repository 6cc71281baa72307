package app.home.viewmodel

import app.effect.GuardiansViewState
import app.effect.UserLocationViewState
import app.option.toOption

internal class StartWatchSharingContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val guardians = viewModel.stateStore.stateOf(GuardiansViewState::class).value.guardians.toOption()
        // Loading is flagged before the analytics call and the invite check, so the view shows
        // progress while they run.
        val loadingState = viewModel.stateStore.stateOf(UserLocationViewState::class).value.copy(
            isShareLocationLoading = true
        )
        viewModel.stateStore.stateOf(UserLocationViewState::class).update(loadingState)
        // A b_2 guardians value counts as zero guardians, and the same value is still passed on to
        // countActiveGuardians.
        val guardiansCount = when (guardians) {
            is z.b.b_2 -> 0
            is z.b.e -> guardians.b_5.size
        }
        val onlineGuardiansCount = when (val onlineGuardians = viewModel.countActiveGuardians(guardians)) {
            is z.b.b_2 -> 0
            is z.b.e -> onlineGuardians.b_5
        }
        viewModel.safetyAnalytics.logSyncSuccessReported(
            guardians = guardiansCount,
            onlineGuardians = onlineGuardiansCount
        )
        // Sharing starts only in the e case with a b_2 invite result. An a_2 result hands its
        // invite state to handleSharingStatus instead.
        when (guardians) {
            is z.b.b_2 -> {
                viewModel.resetSharingState()
            }
            is z.b.e -> {
                val domainGuardians = guardians.b_5
                val result = viewModel.computeInviteDialogState(domainGuardians)
                when (result) {
                    is z.b.a.b_2 -> {
                        viewModel.startLocationSharing()
                    }
                    is z.b.a.a_2 -> {
                        val inviteState = result.a_4
                        // The state is read again rather than reusing loadingState, so any update
                        // made since then is the base for reset().
                        val resetState = viewModel.stateStore.stateOf(UserLocationViewState::class).value.reset()
                        viewModel.stateStore.stateOf(UserLocationViewState::class).update(resetState)
                        viewModel.handleSharingStatus(inviteState, domainGuardians)
                    }
                }
            }
        }
    }
}
