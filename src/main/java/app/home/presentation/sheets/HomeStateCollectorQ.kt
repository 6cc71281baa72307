/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperQ and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperQ

class HomeStateCollectorQ(
    private val listener: EventFlowMapperQ
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
