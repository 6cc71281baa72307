/*
 * Checks whether activity recognition is available and writes the result and a matching status
 * icon into the activity-recognition view state.
 */
package guardians.settings.presentation

import guardians.settings.R
import arrow.core.Either
import presentation.core.viewmodel.getStateHolder
import b.b.a.a.viewmodel.stateFlowFor
import arrow.core.None
import arrow.core.Some
import arrow.core.Option

internal suspend fun SettingsViewModel.loadActivityRecognitionSettings(){
    // Wrap the availability result into an option of the enabled flag
    val isEnabled = Option.fromNullable(
        when (locationActivityMonitor.checkAvailability()) {
            is Either.Right -> true
            is Either.Left -> false
        }
    )
    // If the check is Either.Right, this becomes Some(true) with the success icon. If it is
    // Either.Left, it becomes Some(false) with the error icon.
    val mappedIcon = when (isEnabled) {
        is None -> isEnabled
        is Some -> Some(
            if (isEnabled.value) {
                R.drawable.ic_setting_success_24dp
            } else {
                R.drawable.ic_setting_error_24dp
            }
        )
    }
    // Falls back to the error icon when no status icon is present
    val icon = if (mappedIcon.isNone()) {
        Some(R.drawable.ic_setting_error_24dp)
    } else {
        mappedIcon
    }

    // The current view state is read and then copied, so fields other than the flag and icon keep
    // their values when the new state is pushed to the flow.
    val state = getStateHolder().stateFor<ActivityRecognitionViewState>() as ActivityRecognitionViewState
    getStateHolder().stateFlowFor<ActivityRecognitionViewState>().value =
        state.copy(
            isActivityRecognitionEnabled = isEnabled,
            statusIcon = icon
        )
}
