/*
 * Handles a tapped suggestion by copying its placesTag and icon resource into the fragment view
 * model's AddPlaceViewState, then calling updateSaveState.
 */
package app.guardians.places

import app.places.state.SuggestionItem
import app.places.state.AddPlaceViewState
import com.obromex.guardians.places.presentation.AddPlaceFragment
import presentation.core.viewmodel.getStateHolder

class AddPlaceSuggestionClickHandler(private val fragment: AddPlaceFragment) : (SuggestionItem) -> Unit {
    override fun invoke(suggestionItem: SuggestionItem) {
        val viewModel = fragment.viewModel
        viewModel.getStateHolder()[AddPlaceViewState::class].value = viewModel.getStateHolder()[AddPlaceViewState::class].value.copy(
            placesTag = suggestionItem.placesTag,
            labelIconRes = suggestionItem.iconRes
        )
        // This is called only after the new tag and icon have been written to the state.
        viewModel.updateSaveState()
    }
}
