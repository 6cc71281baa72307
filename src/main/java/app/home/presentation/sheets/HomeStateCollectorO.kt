/*
 * Passes each ViewState it receives to HomeFragment's EventFlowMapperO and suspends until onEach
 * returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.HomeFragment.EventFlowMapperO

class HomeStateCollectorO(
    private val listener: EventFlowMapperO
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
