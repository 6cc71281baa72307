/*
 * Builds the pending request's subtitle from the guardian's location and the user's location, then
 * writes it into the view state. The use case's distance gets a meters label up to 1000 m and a
 * kilometers label above that. The location's time becomes a capitalized relative date. The date
 * and the distance are joined into one title, which is stored with the user location.
 */
package app.volunteer.request

import app.maybe.toMaybe as asEither
import arrow.core.right as asRight
import app.maybe.toMaybe as discardLeft
import app.guardians.map2.tryEither as eitherCatching
import arrow.core.toOption as asOption
import app.guardians.mapping.GuardianUiModel
import app.guardians.model.capitalizeFirst
import app.guardians.model.relativeTime
import app.location.UserLocation
import arrow.core.Either
import arrow.core.Option
import arrow.core.flatMap
import com.bradanix.list.R

/** Coroutine body of [PendingVolunteerRequestViewModel.calculateDistanceFromUser]. */
internal class CalculateDistanceFromUserCoroutine(
    private val viewModel: PendingVolunteerRequestViewModel,
    private val guardian: Option<GuardianUiModel>,
    private val userLocationResult: Either<Unit, UserLocation>
) {
    suspend operator fun invoke() {
        // A missing guardian gives a left here, and that left carries through both the distance
        // step and the date step.
        val guardianLocation = guardian.asEither().flatMap { it.location }
        val distanceFromUserResult = viewModel.calculateDistanceUseCase
            .execute(Pair(guardianLocation, userLocationResult))
            .discardLeft()
        val distanceFromUser = distanceFromUserResult.flatMap { distance ->
            val meters = distance.meters
            // Exactly 1000 m stays on the meters branch, while 1500 m goes to the kilometers
            // formatter; eitherCatching returns that result as an Either, the same shape as the
            // meters branch.
            val label = if (meters > 1000) {
                eitherCatching(FormatDistanceLambda(viewModel, meters))
            } else {
                viewModel.stringProvider.format(R.string.meters_away, meters).asRight()
            }
            label.map { distance.copy(label = it.asRight()) }
        }
        // The date label drives the title: when this is a left, title below is a left too, and any
        // distance is dropped.
        val updateDateLabel = guardianLocation.map { it.time }.flatMap { userLocationTime ->
            relativeTime(userLocationTime, viewModel.dateTimeDisplayFormatter)
                .map { capitalizeFirst(it) }
                .map { updateDate -> viewModel.stringProvider.format(R.string.updated_date, updateDate).toString() }
                .asEither()
        }
        // The distance label is appended only when it is available.
        val title = updateDateLabel.flatMap { updateDate ->
            distanceFromUser.flatMap { it.label }
                .fold({ updateDate }, { distanceLabel -> "$updateDate | $distanceLabel" })
                .asRight()
        }
        val statesHolder = viewModel.statesHolder
        // The copy keeps every other field of the current state and replaces only the title and
        // the user location.
        val currentState = viewModel.statesHolder
            .stateFlow(PendingVolunteerRequestViewState::class).value as PendingVolunteerRequestViewState
        statesHolder.stateFlow(PendingVolunteerRequestViewState::class)
            .update(currentState.copy(distanceLabel = title.asOption(), userLocation = userLocationResult))
    }
}
