package app.geofence.domain

import core.result.Result
import app.place.tag.Place
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

interface PlacesDataSource {
    /**
     * Fetches the list of [Place]s that the user has saved for the given key.
     *
     * @return A list of places that the user has saved for the userId.
     */
    suspend fun getPlacesForKey(key: String): Result<UseCaseError, List<Place>>

    fun observePlaces(key: String): Flow<List<Place>>

    /**
     * Removes by key, not by a single Place; GetSavedPlacesImpl passes the user id.
     */
    suspend fun deletePlaces(key: String): Result<UseCaseError, Unit>

    suspend fun replacePlaces(
        key: String,
        places: List<Place>,
    ): Result<UseCaseError, List<Place>>

    suspend fun savePlace(key: String, place: Place): Result<UseCaseError, Place>

    suspend fun deletePlace(place: Place): Result<UseCaseError, Unit>

    /**
     * Not scoped to any key, unlike getPlacesForKey.
     */
    suspend fun getAllPlaces(): Result<UseCaseError, List<Place>>

    suspend fun updatePlace(
        key: String,
        place: Place,
    ): Result<UseCaseError, Place>

}
