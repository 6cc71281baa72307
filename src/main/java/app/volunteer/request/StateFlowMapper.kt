package app.volunteer.request

import b.b.a.a.viewmodel.ViewState

/**
 * Written for [ViewStateCollector], which names it: the pending volunteer request sheet's state
 * step, invoked with each state the collector emits.
 */
class StateFlowMapper(private val onEach: (ViewState) -> Unit) {
    operator fun invoke(state: ViewState) = onEach(state)
}
