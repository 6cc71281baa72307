package app.contacts.invitations.pending

import app.nav.fragment.NavCommand
import kotlin.jvm.functions.Function0

/**
 * Sends the finish navigation command through the given [InvitationSummaryViewModel].
 */
class NavigateOnCompleteAction(
    private val viewModel: InvitationSummaryViewModel
) : Function0<Unit> {
    /**
     * Lets the view model's finish navigation be passed anywhere a no-argument callback is
     * expected.
     */
    override fun invoke() = viewModel.notifyNavigation(NavCommand.CloseCommand)
}
