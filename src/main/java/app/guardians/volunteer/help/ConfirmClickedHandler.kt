/*
 * Handles the confirm button of a ConfirmDialog over VolunteerHelpAcceptedSheet. It first writes
 * RemoveVolunteerState with its first property set to true, then launches ConfirmRemoveVolunteer
 * on the view model's IO launcher for the guardian held in the sheet's view state.
 */
package app.guardians.volunteer.help

import core.result.Result.Failure
import core.result.Result.Success
import core.result.toResult
import ui.dialogs.ConfirmDialog
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
internal class ConfirmClickedHandler(
    private val sheet: VolunteerHelpAcceptedSheet,
) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        val viewModel = sheet.viewModel
        val stateHolder = viewModel.stateHolder
        val removeState = viewModel.stateHolder.stateFlowFor(RemoveVolunteerState::class).value
        // The state is replaced with a copy, not mutated, so collectors of this StateFlow receive
        // a new value.
        stateHolder.stateFlowFor(RemoveVolunteerState::class).value = removeState.copy(true)
        val currentState = viewModel.stateHolder.stateFlowFor(VolunteerHelpAcceptedSheetViewState::class)
        // When no guardian is present (Failure), nothing is launched and the flag written above
        // stays true.
        when(val guardian = currentState.value.guardian.toResult()) {
            is Success -> {
                viewModel.launchIo { ConfirmRemoveVolunteer(guardian.value, viewModel)() }
            }
            is Failure -> { }
        }
    }
}
