package app.guardians.places

import app.places.state.SavedPlaceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import geofencing.data.Place

/**
 * Cold flow that maps every list of places emitted upstream into saved-place items through the
 * view model's mapToItems, collecting upstream again for each collector.
 */
class SavedPlacesFlow (private val flow: Flow<List<Place>>, val viewModel: SavedPlacesViewModel): Flow<List<SavedPlaceItem>> {
    override suspend fun collect(collector: FlowCollector<List<SavedPlaceItem>>) {
        flow.collect {
            collector.emit(viewModel.mapToItems(it))
        }
    }

}
