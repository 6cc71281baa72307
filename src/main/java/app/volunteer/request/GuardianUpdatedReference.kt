/*
 * Forwards each guardian option, empty or not, unchanged to the pending-request view model's
 * onGuardianUpdated handler.
 */
package app.volunteer.request

import arrow.core.Option
import app.guardians.presentation.model.Guardian

internal class GuardianUpdatedReference(
  private val viewModel: PendingVolunteerRequestViewModel,
) {

  suspend operator fun invoke(value: Option<Guardian>) {
    viewModel.onGuardianUpdated(value)
  }
}
