/*
 * When invoked, starts a ConfirmCancelHelpClickJob on the screen's view model via launchIo.
 */
package app.volunteer.request

import p.p.a.c

internal class ResumeRefreshLambda(
    private val screen: AcceptedVolunteerRequestBottomSheet,
) : (c) -> Unit {

  override fun invoke(owner: c) {
    val viewModel: AcceptedVolunteerRequestViewModel = screen.viewModel
    viewModel.launchIo(ConfirmCancelHelpClickJob(viewModel))
  }
}
