/*
 * Starts watch-over-me sharing. It marks the share action as loading, then logs the tap with total
 * and online guardian counts. If there is no guardian list, it resets sharing. Otherwise it
 * computes the invite dialog state: a Right starts location sharing, and a Left resets the user
 * location state and passes the invite state and guardians on for handling. Each state update
 * reads the current flow value, copies or resets it, and writes it back.
 */
package app.home.viewmodel

import app.effect.GuardiansViewState
import app.effect.UserLocationViewState
import arrow.core.toOption
import arrow.core.Either
import arrow.core.None
import arrow.core.Some

internal class StartWatchSharingContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val guardians = viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).value.guardians.toOption()
        val loadingState = viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value.copy(
            isShareLocationLoading = true
        )
        viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value = loadingState
        // A null guardian list becomes None and counts as 0; a list of three guardians gives 3.
        val guardiansCount = when (guardians) {
            is None -> 0
            is Some -> guardians.value.size
        }
        // The online count also falls back to 0 when countActiveGuardians returns None.
        val onlineGuardiansCount = when (val onlineGuardians = viewModel.countActiveGuardians(guardians)) {
            is None -> 0
            is Some -> onlineGuardians.value
        }
        viewModel.safetyAnalytics.logStartSharingTapped(
            guardiansCount = guardiansCount,
            acceptedGuardiansCount = onlineGuardiansCount
        )
        when (guardians) {
            is None -> {
                viewModel.resetSharingState()
            }
            is Some -> {
                val domainGuardians = guardians.value
                val result = viewModel.computeInviteDialogState(domainGuardians)
                when (result) {
                    is Either.Right -> {
                        viewModel.startLocationSharing()
                    }
                    is Either.Left -> {
                        val inviteState = result.value
                        val resetState = viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value.reset()
                        viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value = resetState
                        viewModel.handleSharingStatus(inviteState, domainGuardians)
                    }
                }
            }
        }
    }
}
