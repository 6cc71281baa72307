/*
 * Turns a tapped saved place into navigation to the add-place screen, passing the place's id under
 * the "existing_place" bundle key; a place with no id passes null there.
 */
package app.guardians.places

import app.places.state.SavedPlaceItem
import com.obromex.guardians.places.R
import com.obromex.guardians.places.presentation.SavedPlacesFragment
import androidx.core.os.bundleOf
import arrow.core.Option

class EditPlaceFunction(
    private val fragment: SavedPlacesFragment
) : (SavedPlaceItem) -> Unit {
    override fun invoke(obj: SavedPlaceItem) {
        fragment.viewModel.navigate(
            R.id.action_saved_places_to_add_place_screen, Option.fromNullable(
                bundleOf(
                    "existing_place" to obj.id.getOrNull()
                )
            )
        )
    }
}
