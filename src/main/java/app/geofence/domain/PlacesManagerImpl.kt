/*
 * Reads the locally saved places through one use case and acts on them: it counts them, pushes
 * those without a server placeId through savePlace, and sends those with a placeId and no alert
 * through updatePlace. Each operation fetches the local list afresh. A failed fetch is treated
 * like an empty list, so nothing is sent.
 */
package app.geofence.domain

import app.place.tag.Place
import arrow.core.Either
import arrow.core.Option
import arrow.core.some

class PlacesManagerImpl(
  private val getLocalSavedPlaces: GetLocalSavedPlaces,
  private val savePlace: SavePlace,
  private val updatePlace: UpdatePlace
) : PlacesMaintenance {
  /**
   * A failed read counts as zero, so the result is always Some and never None.
   */
  override suspend fun countPlaces(): Option<Int> {
    val places = when (val result = getLocalSavedPlaces(Unit)) {
      is Either.Right -> result.value.size
      is Either.Left -> 0
    }
    return places.some()
  }

  override suspend fun syncPlaces() {
    when (val result = getLocalSavedPlaces(Unit)) {
      is Either.Right -> result.value
        .filter {
          // A null or empty placeId means the place never reached the server; only those places
          // are pushed.
          val savedOnServer = !it.placeId.isNullOrEmpty()
          !savedOnServer
        }
        .let { pushPlacesToServer(it) }

      is Either.Left -> Unit
    }
  }

  override suspend fun clearPlaces() {
    when (val result = getLocalSavedPlaces(Unit)) {
      is Either.Right -> result.value
        .filter { it.alert == null }
        .filter {
          val savedOnServer = !it.placeId.isNullOrEmpty()
          savedOnServer
        }
        .let { updateAlertToServer(it) }

      is Either.Left -> Unit
    }
  }

  private suspend fun pushPlacesToServer(flow: List<Place>) {
    flow.forEach { place ->
      savePlace(place)
    }
  }

  private suspend fun updateAlertToServer(flow: List<Place>) {
    flow.forEach { place ->
      updatePlace(place)
    }
  }
}
