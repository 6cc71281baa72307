/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperU and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperU

class HomeStateCollectorU(
    private val listener: EventFlowMapperU
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
