/*
 * Deletes a saved place by converting the list item to a result, building a Place from its fields
 * and running the view model's delete use case. A successful delete is logged and tracked in
 * analytics as a removal; if either the conversion or the deletion fails, it is only logged.
 */
package app.guardians.places

import app.analytics.events.places.PlaceActivityAction
import core.result.toResult
import core.result.Result.Failure
import core.result.Result.Success
import app.guardians.mapping.logLocation
import app.places.state.SavedPlaceItem
import app.logging.getPlaceType
import app.place.tag.Place
import arrow.core.getOrElse

suspend fun removePlaceCoroutine(viewModel: SavedPlacesViewModel, place: SavedPlaceItem) {
    when (val result = place.toResult()) {
        is Success -> {
          // Missing optional fields fall back to defaults: an item with no accuracy is sent with
          // 50.0, and one with no coordinates is sent as 0.0, 0.0. Missing id, address and placeId
          // become null instead.
          val deleteResult = viewModel.deletePlace.execute(
              Place(
                  id = result.value.id.orNull(),
                  tagId = result.value.placesTag.map { it.type }.getOrElse { 2 },
                  tag = result.value.placesTag.map { it.tag }.getOrElse { "" },
                  latitude = result.value.latitude.getOrElse { 0.0 },
                  longitude = result.value.longitude.getOrElse { 0.0 },
                  address = result.value.address.orNull(),
                  placeId = result.value.placeId.orNull(),
                  alert = result.value.alert.getOrElse { true },
                  accuracy = result.value.accuracy.getOrElse { 50.0 },
              )
          ).toResult()
          when(deleteResult) {
              is Success -> {
                  logLocation("SavedPlacesViewModel", "Place deleted successfully")
                  // The analytics label comes from the original item's tag, not from the converted
                  // value.
                  viewModel.placesAnalytics.track(
                      action = PlaceActivityAction.Removed,
                      label = getPlaceType(place.placesTag)
                  )
              }
              is Failure -> logLocation("SavedPlacesViewModel", "Unable to deleted place")
          }
        }
        is Failure -> logLocation("SavedPlacesViewModel", "Unable to deleted place")
    }
}
