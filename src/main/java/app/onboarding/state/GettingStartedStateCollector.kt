package app.onboarding.state

import b.b.a.a.viewmodel.ViewState
import com.bradanix.onboarding.presentation.GettingStartedFragment

/**
 * Same forwarding as the language collector, but bound to the getting-started fragment's mapper.
 */
internal class GettingStartedStateCollector(
    private val mapper: GettingStartedFragment.StateFlowMapper
) {
    // Forwards each emitted state to the observer's callback
    suspend fun collect(state: ViewState) {
        mapper.onEach.invoke(state)
    }
}
