/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperP and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperP

class HomeStateCollectorP(
    private val listener: EventFlowMapperP
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
