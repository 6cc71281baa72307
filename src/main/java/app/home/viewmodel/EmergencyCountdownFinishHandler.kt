/*
 * Runs when the emergency-sharing countdown ends: it asks navigation to close the current screen,
 * then, in a coroutine started through launchIo, marks emergency sharing as loading and uses the
 * current guardians to choose between resetting, triggering sharing, or handling a sharing status.
 * It reads and writes state only through the view model's state holder.
 */
package app.home.viewmodel

import app.effect.EmergencyLocationViewState
import app.effect.GuardiansViewState
import app.guardians.mapping.logLocation
import core.result.emptyResult
import app.nav.fragment.NavCommand
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

internal class EmergencyCountdownFinishHandler(private val viewModel: HomeViewModel) :
    Function0<Unit> {

    override fun invoke() {
        logLocation("HomeViewModel", "Emergency sharing countdown completed")
        viewModel.notifyNavigation(NavCommand.CloseCommand)
        viewModel.launchIo {
            viewModel.stateHolder
                .stateFlowFor(EmergencyLocationViewState::class)
                .apply {
                    this.value = this.value.copy(
                        isEmergencySharingLoading = true,
                        vibrateDuration = emptyResult()
                    )
                }
            val guardians = viewModel.stateHolder
                .stateFlowFor(GuardiansViewState::class).value.guardians
            // A null guardian list becomes None and resets sharing instead of triggering it.
            when (val guardianOption = guardians.toOption()) {
                is None -> viewModel.resetSharingState()
                is Some -> {
                    // Right starts sharing, while Left carries a status that is passed with the
                    // guardians to handleSharingStatus.
                    when (val progressState =
                        viewModel.computeInviteDialogState(guardianOption.value)) {
                        is Either.Right -> viewModel.triggerEmergencySharing()
                        is Either.Left -> viewModel.handleSharingStatus(
                            progressState.value,
                            guardianOption.value
                        )
                    }
                }
            }
        }
    }
}
