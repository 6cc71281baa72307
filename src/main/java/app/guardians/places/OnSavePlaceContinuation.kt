/*
 * Handles a save click. It marks the add-place state as loading and stores the alert choice. It
 * then saves a new place or updates the existing one, depending on whether the state holds an id.
 */
package app.guardians.places

import app.places.state.AddPlaceViewState
import arrow.core.None
import arrow.core.Some

suspend fun AddPlaceViewModel.onSavePlaceClicked(addAlert: Boolean) {
    val currentState = stateHolder.stateHold(AddPlaceViewState::class).value
    stateHolder.stateHold(AddPlaceViewState::class).value =
        currentState.copy(isLoading = Some(true), alertGuardians = Some(addAlert))

    // The state is read again after the write above, so the id checked is the current one. None
    // leads to savePlace.
    when (val id = stateHolder.stateHold(AddPlaceViewState::class).value.id) {
        is None -> savePlace()
        is Some -> {
            val placeId = id.value
            updatePlace()
        }
    }
}
