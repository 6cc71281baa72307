package app.home.viewmodel

import app.place.tag.Place
import app.places.state.PlaceMappers
import app.maps.fragment.model.PlaceUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class SavedPlacesCollector(
    private val collector: FlowCollector<List<PlaceUiModel>>,
    private val flow: SavedPlacesFlow,
) : FlowCollector<List<Place>> {
    override suspend fun emit(value: List<Place>) {
        // The raw places' geofences are registered before the mapped list goes downstream. If that throws,
        // that list is never emitted.
        flow.viewModel.geofenceScheduler.registerGeofences(value)
        collector.emit(value.map { PlaceMappers.toPlaceItem(it) })
    }
}
