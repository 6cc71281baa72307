/*
 * On each user-location result, starts an IO distance calculation against the guardian currently
 * stored in the pending-request view state.
 */
package app.volunteer.request

import arrow.core.right as asRight
import app.guardians.mapping.shouldBlockMockedLocation
import app.location.LocationError
import app.location.UserLocation
import arrow.core.Either

internal class ObserveUserLocationAction(
  private val value: Either<LocationError, UserLocation>,
  private val model: PendingVolunteerRequestViewModel,
) {

  suspend operator fun invoke() {
    when (value) {
      is Either.Right -> {
        // Locations that shouldBlockMockedLocation rejects for this build info are skipped, as are
        // Left errors; neither starts a calculation.
        if (!value.value.shouldBlockMockedLocation(model.buildInfo)) {
          val guardian = model.stateHolder.stateFlowFor<PendingVolunteerRequestViewState>().value.guardian
          model.launchIo(CalculateDistanceFromUserCoroutine(model, guardian, value.value.asRight()))
        }
      }
      is Either.Left -> {
      }
    }
  }
}
