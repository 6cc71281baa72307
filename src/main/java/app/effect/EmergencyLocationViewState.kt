package app.effect

import core.result.emptyResult
import b.b.a.a.viewmodel.ViewState
import core.result.Result

/**
 * Representation of emergency state in the UI.
 * - `isEmergencySharingLoading`: states whether we're waiting for feedback about server updating emergency state.
 * - `isEmergencyCountdown`: states whether the emergency button is in countdown state i.e presenting the count text.
 * - `countDownText`: Result representation of countdown number and messages to be presented. value can either be Unit or String.
 * - `vibrateDuration`: Result representation of vibrate duration and error type as Unit.
 */
data class EmergencyLocationViewState(
    val isEmergencySharingLoading: Boolean = false,
    val isEmergencyCountdown: Boolean = false,
    val countDownText: Result<Unit, String> = emptyResult(),
    val vibrateDuration: Result<Unit, Long> = emptyResult()
) : ViewState {

    /**
     * Returns a copy with every field back to its default, so loading, countdown, text and
     * vibration clear together; the result equals a freshly built EmergencyLocationViewState().
     */
    fun reset() = copy(
        isEmergencySharingLoading = false,
        isEmergencyCountdown = false,
        countDownText = emptyResult(),
        vibrateDuration = emptyResult()
    )
}
