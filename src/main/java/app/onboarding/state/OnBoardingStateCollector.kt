package app.onboarding.state

import b.b.a.a.viewmodel.ViewState
import com.bradanix.onboarding.presentation.OnBoardingFragment

/**
 * Takes OnBoardingFragment.FlowMapper rather than a StateFlowMapper; the forwarding is otherwise
 * the same.
 */
internal class OnBoardingStateCollector(
    private val mapper: OnBoardingFragment.FlowMapper
) {
    // Forwards each emitted state to the observer's callback
    suspend fun collect(state: ViewState) {
        mapper.onEach.invoke(state)
    }
}
