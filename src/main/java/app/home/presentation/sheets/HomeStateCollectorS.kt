/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperS and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperS

class HomeStateCollectorS(
    private val listener: EventFlowMapperS
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
