/*
 * Suspending wrapper that hands each emitted list of saved places to publishPlaces.
 */
package app.guardians.places

import app.places.state.SavedPlaceItem

class PlacesUpdateSuspendLambda(private val viewModel: SavedPlacesViewModel) {
    suspend operator fun invoke(it: List<SavedPlaceItem>) {
        viewModel.publishPlaces(it)
    }
}
