/*
 * On any event, whose argument is ignored, launches ReloadState through the owning fragment's view
 * model.
 */
package app.volunteer.request

class ViewStateReloadAction(private val owner: PendingVolunteerRequestFragment) : EventListener {

    override val eventAction: EventAction = { _ ->
        val viewModel = owner.viewModel

        viewModel.launchIo(ReloadState(viewModel))
    }
}
