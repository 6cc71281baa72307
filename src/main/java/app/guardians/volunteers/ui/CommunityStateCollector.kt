package app.guardians.volunteers.ui

import b.b.a.a.viewmodel.ViewState
import com.obromex.guardians.volunteers.presentation.VolunteerCommunityFragment

/**
 * Passes each observed view state on to the
 * community fragment's state handler.
 */
class CommunityStateCollector(private val listener: VolunteerCommunityFragment.StateObserver) : suspend (ViewState) -> Unit {
    override suspend fun invoke(state: ViewState) {
        // Called once for each emitted state, in emission order.
        listener.onEach(state)
    }
}
