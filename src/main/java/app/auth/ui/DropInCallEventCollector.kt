package app.auth.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.auth.presentation.views.AuthDropInCallFragment

/**
 * Passes each collected [ViewState] on to the callback's action.
 */
class DropInCallEventCollector(
    private val callback: AuthDropInCallFragment.ViewEventFlowMapper,
) {
    /**
     * Forwards the value unchanged and returns whatever action returns.
     */
    suspend operator fun invoke(value: ViewState) =
        callback.action(value)
}
