/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperR and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperR

class HomeStateCollectorR(
    private val listener: EventFlowMapperR
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
