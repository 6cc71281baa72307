/*
 * Wraps a saved-places flow so that each collection routes its lists through SavedPlacesCollector,
 * which registers geofences and emits mapped UI models.
 */
package app.home.viewmodel

import app.place.tag.Place
import app.maps.fragment.model.PlaceUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedPlacesFlow(
    private val upstream: Flow<List<Place>>,
    val viewModel: HomeViewModel,
) : Flow<List<PlaceUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<PlaceUiModel>>) {
        upstream.collect(SavedPlacesCollector(collector, this))
    }
}
