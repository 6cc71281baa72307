package app.guardians.places

import app.analytics.events.places.PlaceActivityAction
import core.result.toResult
import app.core.result.Failure
import app.core.result.Success
import app.guardians.mapping.logLocation
import app.places.state.SavedPlaceItem
import app.logging.getPlaceType
import app.places.model.Place

/**
 * A failed conversion or a failed delete is only logged. Nothing is rethrown or returned to the
 * caller.
 */
suspend fun removePlaceCoroutine(viewModel: SavedPlacesViewModel, place: SavedPlaceItem) {
    when (val result = place.toResult()) {
        is Success -> {
          // Absent optional fields fall back to fixed defaults so a Place can always be built,
          // while id, address and placeId stay null.
          val deleteResult = viewModel.deletePlace.execute(
              place = Place(
                  id = result.value.id.orNull(),
                  placeTagType = result.value.placesTag.map { it.type }.getOrElse { 2 },
                  name = result.value.placesTag.map { it.name }.getOrElse { "" },
                  latitude = result.value.latitude.getOrElse { 0.0 },
                  longitude = result.value.longitude.getOrElse { 0.0 },
                  address = result.value.address.orNull(),
                  placeId = result.value.placeId.orNull(),
                  isHistory = result.value.alert.getOrElse { true },
                  distance = result.value.accuracy.getOrElse { 50.0 },
              )
          )
          when(deleteResult) {
              is Success -> {
                  logLocation("SavedPlacesViewModel", "Place deleted successfully")
                  // Analytics fire only on a successful delete, categorised from the item's own
                  // tag.
                  viewModel.placesAnalytics.trackEvent(
                      action = PlaceActivityAction.Removed.Companion.instance,
                      category = place.placesTag.getPlaceType()
                  )
              }
              is Failure -> logLocation("SavedPlacesViewModel", "Unable to deleted place")
          }
        }
        is Failure -> logLocation("SavedPlacesViewModel", "Unable to deleted place")
    }
}
