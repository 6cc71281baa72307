/*
 * Streams saved places by passing the key straight to observePlaces; all emissions, errors and
 * completion come from that Flow.
 */
package app.geofence.domain

import app.place.tag.Place
import kotlinx.coroutines.flow.Flow

class SavedPlacesFlowUseCaseImpl(
    private val placesDataSource: PlacesDataSource,
) : SavedPlacesFlowUseCase {
    override operator fun invoke(params: String): Flow<List<Place>> =
        placesDataSource.observePlaces(params)
}
