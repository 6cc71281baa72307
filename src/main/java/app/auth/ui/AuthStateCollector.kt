package app.auth.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.auth.presentation.views.ViewStateFlowTransform

/**
 * Passes each collected [ViewState] on to the callback's action.
 */
class AuthStateCollector(
    private val callback: ViewStateFlowTransform,
) {
    /**
     * Forwards the value unchanged and returns the action's result.
     */
    suspend operator fun invoke(value: ViewState) =
        callback.action(value)
}
