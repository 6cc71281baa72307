package app.guardians.volunteer.help

import b.b.a.a.viewmodel.ViewState

// Suspending step of observeStateAndOnEach: hands every emitted state to the callback.
internal fun <T : ViewState> onEachState(onEach: (T) -> Unit): suspend (T) -> Unit = { state ->
    onEach(state)
}
