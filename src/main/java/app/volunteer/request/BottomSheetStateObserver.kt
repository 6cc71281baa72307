/*
 * Sends a Dismiss view event as soon as the observed guardian becomes None; a Some value does
 * nothing, so the view is left alone while a guardian is present.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import app.presentation.core.event.ViewEvents
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

class BottomSheetStateObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<GuardianUiModel>) -> Unit {

    override suspend operator fun invoke(guardian: Option<GuardianUiModel>) {
        when (guardian) {
            None -> {
                viewModel.notifyViewEvent(ViewEvents.Dismiss)
            }
            is Some -> {
            }
        }
    }
}
