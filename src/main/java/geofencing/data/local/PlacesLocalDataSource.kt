package geofencing.data.local

import app.place.model.PlaceEntity
import kotlinx.coroutines.flow.Flow

interface PlacesLocalDataSource {

    /**
     * Not suspending, unlike every write in this interface.
     */
    fun getPlaces(userId: String): List<PlaceEntity>

    fun observePlaces(userId: String): Flow<List<PlaceEntity>>

    suspend fun deletePlace(id: Long?)

    suspend fun updatePlace(place: PlaceEntity)

    suspend fun insertPlaces(vararg places: PlaceEntity)

    suspend fun deleteAllPlaces(userId: String)

    suspend fun replacePlaces(places: List<PlaceEntity>)
}
