package app.guardians.volunteers.ui

import b.b.a.a.viewmodel.ViewState
import com.obromex.guardians.volunteers.presentation.VolunteerCommunityGuidelinesFragment

/**
 * Passes each observed view state on to the
 * guidelines fragment's state handler.
 */
class GuidelinesStateCollector(private val listener: VolunteerCommunityGuidelinesFragment.StateObserver) : suspend (ViewState) -> Unit {
    override suspend fun invoke(state: ViewState) {
        // Called once for each emitted state, in emission order.
        listener.onEach(state)
    }
}
