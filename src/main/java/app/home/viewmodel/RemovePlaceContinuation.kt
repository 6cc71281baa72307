/*
 * Maps the UI place to a domain place and deletes it through the delete use case. On success it
 * logs and tracks a removal activity. On failure it logs and hands the error to the view model's
 * error handling.
 */
package app.home.viewmodel

import app.analytics.events.places.PlaceActivityAction
import app.maps.fragment.model.PlaceUiModel
import app.guardians.mapping.logLocation
import app.logging.getPlaceType
import arrow.core.toOption
import app.place.tag.PlaceTag
import app.places.state.PlaceMappers
import arrow.core.Either

internal class RemovePlaceContinuation(
    private val viewModel: HomeViewModel,
    private val place: PlaceUiModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.deletePlace.execute(PlaceMappers.toDomainPlace(place))
        when (result) {
            is Either.Right -> {
                logLocation("HomeViewModel", "Place deleted successfully")
                // The tracked place type comes from a tag built from the place's tag id and tag,
                // wrapped in an Option.
                viewModel.placeActivityTracker.track(
                    PlaceActivityAction.Removed,
                    getPlaceType(PlaceTag.create(place.tagId, place.tag).toOption())
                )
            }
            is Either.Left -> {
                val error = result.value
                logLocation("HomeViewModel", "Error while deleting the place")
                viewModel.handleError(error)
            }
        }
    }
}
