/*
 * Prepares the add-place screen. It first sets both alert flags from isFeatureEnabled. When
 * BitmapUtils.isLocationKnown(currentLocation) yields a Right holding false, it loads the locally
 * saved places. From these it builds Home and Work suggestions, and when placeId is present it
 * fills the state from the matching saved place and calls updateSaveState. On every path it
 * finally publishes places as the suggestion list, with suggestions hidden.
 */
package app.guardians.places

import app.guardians.map2.BitmapUtils
import app.guardians.mapping.logLocation
import app.places.state.AddPlaceViewState
import app.places.state.PlaceMappers
import app.places.state.SelectedLocation
import app.places.state.SuggestionItem
import app.places.state.SuggestionsViewState
import app.maybe.toMaybe as toResult
import arrow.core.Either
import arrow.core.Option
import arrow.core.Some
import com.obromex.guardians.places.R

suspend fun AddPlaceViewModel.prepareAddPlaces(placeId: Option<Long>) {
    val isGuardiansFeatureEnabled = isFeatureEnabled
    stateHolder.stateHold(AddPlaceViewState::class).value =
        stateHolder.stateHold(AddPlaceViewState::class).value.copy(
            alertGuardians = Some(isGuardiansFeatureEnabled),
            showAlertGuardians = Some(isGuardiansFeatureEnabled)
        )

    // Only a Right whose value is false enters the loading branch below. A Left, or a Right
    // holding true, skips straight to the final suggestions update.
    val locationResult = BitmapUtils.isLocationKnown(currentLocation).toResult()

    if (locationResult is Either.Right && !locationResult.value) {
        when (val placeResult = getLocalSavedPlaces.execute(Unit)) {
            is Either.Right -> {
                // Index 0 gives the Home suggestion and index 1 gives Work. Each is built only
                // when getPlaceTypeSaved yields a value for that index, and listOfNotNull drops
                // the absent ones. The list may therefore hold zero, one or two items.
                val placesList = placeResult.value

                // Set Home and Work default suggestions
                places = Some(
                    listOfNotNull(
                        getPlaceTypeSaved(placesList, 0).map {
                            SuggestionItem(
                                placesTag = Some(homePlace),
                                iconRes = Some(R.drawable.ic_outline_home_24)
                            )
                        }.orNull(),
                        getPlaceTypeSaved(placesList, 1).map {
                            SuggestionItem(
                                placesTag = Some(workPlace),
                                iconRes = Some(R.drawable.ic_outline_work_24)
                            )
                        }.orNull()
                    )
                )

                // Add Already Saved Locations
                val placeIdToFetch = placeId.toResult()

                // An absent placeId skips this block, leaving the state as a new place without id
                // or location.
                if (placeIdToFetch is Either.Right) {
                    val currentPlace =
                        placesList.find { it.id == placeIdToFetch.value }?.let { PlaceMappers.toSavedItem(it) }

                    // An id that matches no saved place is ignored silently, and updateSaveState
                    // is not called.
                    if (currentPlace != null) {
                        logLocation(
                            "AddPlaceViewModel",
                            "Loading Existing Locations : ${currentPlace.address}"
                        )
                        // Missing coordinates fall back to 0.0. A missing alert flag falls back to
                        // true, which overrides the feature-flag value set at the start.
                        val lat = (currentPlace.latitude as? Some)?.value ?: 0.0
                        val long = (currentPlace.longitude as? Some)?.value ?: 0.0
                        val alertGuardians =
                            (currentPlace.alert as? Some)?.value ?: true
                        stateHolder.stateHold(AddPlaceViewState::class).value =
                            stateHolder.stateHold(AddPlaceViewState::class).value.copy(
                                id = currentPlace.id,
                                location = Some(
                                    SelectedLocation(
                                        latitude = lat,
                                        longitude = long,
                                        address = currentPlace.address.orNull()
                                    )
                                ),
                                placesTag = currentPlace.placesTag,
                                labelIconRes = currentPlace.icon,
                                alertGuardians = Some(alertGuardians),
                                placeId = currentPlace.placeId
                            )
                        updateSaveState()
                    }
                }
            }
            is Either.Left -> {
                // On a load failure, places keeps whatever value it already held, and that value
                // is still published below.
                logLocation("AddPlaceViewModel", "Unable to load the places")
            }
        }
    }
    // This runs on every path. The suggestions panel always starts hidden, and suggestionList is
    // whatever places holds, whether or not it was set above.
    stateHolder.stateHold(SuggestionsViewState::class).value =
        stateHolder.stateHold(SuggestionsViewState::class).value.copy(
            shouldShowSuggestions = Some(false),
            suggestionList = places
        )
}
