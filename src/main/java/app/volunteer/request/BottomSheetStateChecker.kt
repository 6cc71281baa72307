/*
 * Closes the pending-request screen when no guardian remains.
 */
package app.volunteer.request

import app.core.event.CommonViewEvent
import app.guardians.mapping.GuardianUiModel
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

internal class BottomSheetStateChecker(
  private val viewModel: PendingVolunteerRequestViewModel,
) {

  suspend operator fun invoke(value: Option<GuardianUiModel>) {
    // Only None sends Close; each Some is ignored, so a present guardian triggers no event.
    when (value) {
      is None -> viewModel.notifyViewEvent(CommonViewEvent.Close)
      is Some -> {
        // nothing to do while a guardian is present
      }
    }
  }
}
