/*
 * Fetches the enrollment flag on the given scope, treats a failed result as false, and passes it
 * with the pending-request flag to the view model's renderState.
 */
package app.guardians.volunteers.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LoadVolunteerState(
  private val viewModel: VolunteerCommunityViewModel,
  private val hasPendingRequest: Boolean
) {

  suspend operator fun invoke(scope: CoroutineScope) {
    scope.async { viewModel.getVolunteerEnrollment.execute(Unit) }
      .await()
      // A failed lookup is shown as not enrolled
      .fold(
        ifLeft = { false },
        ifRight = { it }
      )
      .also { isVolunteer ->
        viewModel.renderState(isVolunteer, hasPendingRequest)
      }
  }
}
