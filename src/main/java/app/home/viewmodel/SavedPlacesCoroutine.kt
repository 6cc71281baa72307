/*
 * Logs how many saved places arrived and stores the list in the view model's saved-places state.
 */
package app.home.viewmodel

import app.effect.SavedPlacesViewState
import app.guardians.mapping.logLocation
import app.maps.fragment.model.PlaceUiModel

internal class SavedPlacesCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(savedPlaces: List<PlaceUiModel>) {
        logLocation("HomeViewModel", "Saved Places found count ${savedPlaces.size}")
        // The list is passed as copy's first parameter, so any other fields keep their current
        // values.
        viewModel.stateHolder.stateFlowFor(SavedPlacesViewState::class).value =
            viewModel.stateHolder.stateFlowFor(SavedPlacesViewState::class).value.copy(savedPlaces)
    }
}
