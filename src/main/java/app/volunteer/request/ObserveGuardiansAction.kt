/*
 * Starts an IO distance calculation for the given guardian option, paired with the user location
 * read from the pending-request view state at invocation time.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import arrow.core.Option

internal class ObserveGuardiansAction(
    private val value: Option<GuardianUiModel>,
    private val model: PendingVolunteerRequestViewModel,
) {

  suspend fun invokeSuspend() {
    val userLocation = model.stateHolder.stateFlowFor<PendingVolunteerRequestViewState>().value.userLocation
    model.launchIo(CalculateDistanceFromUserCoroutine(model, value, userLocation))
  }
}
