/*
 * Handles a remove request by launching an IO coroutine on the fragment's view model, which runs
 * removePlaceCoroutine for the chosen place.
 */
package app.guardians.places

import app.places.state.SavedPlaceItem
import com.obromex.guardians.places.presentation.SavedPlacesFragment

class RemovePlaceFunction(
    private val fragment: SavedPlacesFragment
) : (SavedPlaceItem) -> Unit {
    override fun invoke(obj: SavedPlaceItem) {
        fragment.viewModel.apply {
            launchIo { removePlaceCoroutine(this@apply, obj) }
        }
    }
}
