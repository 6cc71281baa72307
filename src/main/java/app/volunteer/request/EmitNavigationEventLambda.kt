package app.volunteer.request

import arrow.core.right as asRight
import arrow.core.flatMap

/** Emits a view event carrying the guardian id of the current state, if there is one. */
internal class EmitNavigationEventLambda(
    private val fragment: VolunteerRequestFragment
) : () -> Unit {
    /**
     * The state is read when this is invoked. With no guardian in it, no event is emitted.
     */
    override fun invoke() {
        val viewModel = fragment.viewModel
        val state = viewModel.statesHolder
            .stateFlow(VolunteerRequestViewState::class).value as VolunteerRequestViewState
        state.guardian
            .flatMap { it.guardianId.asRight() }
            .fold({ }, { guardianId -> viewModel.handleEvent(VolunteerRequestViewEvent.NavigateToGuardian(guardianId)) })
    }

}
