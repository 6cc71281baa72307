/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperT and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperT

class HomeStateCollectorT(
    private val listener: EventFlowMapperT
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
