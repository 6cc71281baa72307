/*
 * Handles a stop-sharing tap. It raises the loading flag, seeds the sharing timer with the elapsed
 * seconds, and then asks the repository to stop sharing. Each state change reads the current
 * UserLocationViewState through MessageFormatter.getState and writes a modified copy back to the
 * state holder's flow, rather than reusing an earlier copy.
 */
package app.home.viewmodel

import app.effect.UserLocationViewState
import app.formatting.MessageFormatter
import app.guardians.mapping.logLocation
import core.result.Result
import core.result.toResult

suspend fun stopShareLocationClickCoroutine(viewModel: HomeViewModel) {
    val updatedState = MessageFormatter.getState(
        UserLocationViewState::class.java,
        viewModel.stateHolder
    ).copy(
        isShareLocationLoading = true
    )
    viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value = updatedState
    val sharingRepository = viewModel.sharingRepository
    val secondsResult = sharingRepository.getSecondsSinceSharingStarted().toResult()
    // If the elapsed-seconds lookup fails, the timer is set to 0 instead of keeping its previous
    // value.
    viewModel.sharingTimer.setSeconds(
        if (secondsResult is Result.Success) secondsResult.value else 0L
    )

    // Both outcomes clear the loading flag; a failure is logged and sharing stays enabled.
    val stopResult = sharingRepository.stopActiveSharing().toResult()
    // The state is read again after the suspending stop call, because updatedState may be stale by
    // now.
    val stoppedState = MessageFormatter.getState(
        UserLocationViewState::class.java,
        viewModel.stateHolder
    ).copy(
        isShareLocationLoading = false
    )
    viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value = stoppedState
    when (stopResult) {
        is Result.Success -> {
            logLocation("HomeViewModel", "Stopped sharing")
            // The state is read and updated once more after a successful stop: sharing is off.
            val finalState = MessageFormatter.getState(
                UserLocationViewState::class.java,
                viewModel.stateHolder
            ).copy(
                isShareLocationEnabled = false
            )
            viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value = finalState
        }
        is Result.Failure -> {
            MessageFormatter.logError(
                "Error stopping sharing ",
                stopResult.error,
                "HomeViewModel"
            )
        }
    }
}
