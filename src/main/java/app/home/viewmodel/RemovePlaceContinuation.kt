package app.home.viewmodel

import app.analytics.events.places.PlaceActivityAction
import app.maps.fragment.model.PlaceUiModel
import app.guardians.mapping.logLocation
import app.logging.getPlaceType
import app.option.toOption
import app.place.tag.PlaceTag
import app.places.state.PlaceMappers

internal class RemovePlaceContinuation(
    private val viewModel: HomeViewModel,
    private val place: PlaceUiModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.deletePlace.execute(PlaceMappers(place))
        when (result) {
            is z.b.a.b_2 -> {
                logLocation("HomeViewModel", "Place deleted successfully")
                // Removal is tracked only after a successful delete. The place type comes from the
                // UI model's tagId and tag.
                viewModel.placeActivityTracker.track(
                    PlaceActivityAction.Removed,
                    getPlaceType(PlaceTag.create(place.tagId, place.tag).toOption())
                )
            }
            is z.b.a.a_2 -> {
                val error = result.a_4
                logLocation("HomeViewModel", "Error while deleting the place")
                // Failures go to handleError and are not tracked as a removal.
                viewModel.handleError(error)
            }
        }
    }
}
