/*
 * Bridges an entity-level store (PlacesLocalDataSource) to the domain PlacesDataSource, using two
 * injected mappers to convert between Place and PlaceEntity. Every write stamps the given userId
 * onto each mapped entity. Failures are wrapped as UseCaseError.UnknownError, but each method
 * guards a different step, as its comments say. getAllPlaces throws instead of returning a
 * Failure. observePlaces maps each list as it is emitted.
 */
package geofencing.data.local

import app.place.model.PlaceEntity
import kotlinx.coroutines.flow.Flow
import app.geofence.domain.PlacesDataSource
import app.place.tag.Place
import core.result.Result
import kotlinx.coroutines.flow.FlowCollector
import usecase.error.UseCaseError

/**
 * Entity-level store that LocalPlacesDataSource delegates to. Its methods take and return
 * PlaceEntity, not Place.
 */
interface PlacesLocalDataSource {

    fun getPlaces(userId: String): List<PlaceEntity>

    fun observePlaces(userId: String): Flow<List<PlaceEntity>>

    suspend fun deletePlace(id: Long?)

    suspend fun updatePlace(place: PlaceEntity)

    suspend fun insertPlaces(vararg places: PlaceEntity)

    suspend fun deleteAllPlaces(userId: String)

    suspend fun replacePlaces(places: List<PlaceEntity>)
}

class LocalPlacesDataSource(
    val placesDao: PlacesLocalDataSource,
    private val placeToPlaceEntityMapper: (Place) -> PlaceEntity,
    private val placeEntityToPlaceMapper: (PlaceEntity) -> Place
) : PlacesDataSource {
    override suspend fun getAllPlaces(): Result<UseCaseError, List<Place>> {
        // This throws instead of returning a Result. PlacesRepository sends getAllPlaces to the
        // remote source, so this code is not reached through it.
        throw UnsupportedOperationException("getAllSavedPlaces is not supported in ${this::class.java}")
    }

    override suspend fun getPlacesForKey(key: String): Result<UseCaseError, List<Place>> {
        // Only the DAO read is guarded; mapping failures propagate to the caller.
        val entities = try {
            placesDao.getPlaces(key)
        } catch (error: Throwable) {
            return Result.Failure(
                UseCaseError.UnknownError(error)
            )
        }
        return Result.Success(entities.map { placeEntityToPlaceMapper.invoke(it) })
    }

    override fun observePlaces(userId: String): Flow<List<Place>> {
        return placesDao.observePlaces(userId).mapPlaces(placeEntityToPlaceMapper)
    }

    /**
     * Here the parameter is a user id, and all of that user's places are removed through
     * deleteAllPlaces.
     */
    override suspend fun deletePlaces(userId: String): Result<UseCaseError, Unit> =
        try {
            placesDao.deleteAllPlaces(userId)
            Result.Success(Unit)
        } catch (error: Throwable) {
            Result.Failure(
                UseCaseError.UnknownError(error)
            )
        }

    /**
     * The outer try catches mapper failures and the inner try catches DAO failures. Both give the
     * same UnknownError, so callers cannot tell them apart.
     */
    override suspend fun replacePlaces(userId: String, places: List<Place>): Result<UseCaseError, List<Place>> = try {
        val mappedPlaces = places.map {
            // Each entity's userId is replaced with the argument, so places mapped with another
            // user, for example two entities from user "a" replaced under "b", are stored under
            // "b".
            placeToPlaceEntityMapper.invoke(it).copy(userId = userId)
        }
        try {
            placesDao.replacePlaces(mappedPlaces)
            // The input domain list is returned, not a re-read of what was stored.
            Result.Success(places)
        } catch (error: Throwable) {
            Result.Failure(UseCaseError.UnknownError(error))
        }
    } catch (error: Throwable) {
        Result.Failure(UseCaseError.UnknownError(error))
    }

    override suspend fun deletePlace(place: Place): Result<UseCaseError, Unit> = try {
        // Only the nullable id reaches the DAO; the rest of the place is not used.
        placesDao.deletePlace(place.id)
        Result.Success(Unit)
    } catch (error: Throwable) {
        Result.Failure(
            UseCaseError.UnknownError(error)
        )
    }

    override suspend fun savePlace(userId: String, place: Place): Result<UseCaseError.UnknownError, Place> {
        // Only the mapping is guarded; DAO failures propagate to the caller.
        val mappedMessage = try {
            placeToPlaceEntityMapper.invoke(place)
        } catch (error: Throwable) {
            return Result.Failure(UseCaseError.UnknownError(error))
        }.copy(userId = userId)
        placesDao.insertPlaces(mappedMessage)
        // The argument is returned unchanged, not the entity that was written.
        return Result.Success(place)
    }

    override suspend fun updatePlace(
        userId: String,
        place: Place
    ): Result<UseCaseError, Place> {
        // Only the mapping is guarded; DAO failures propagate to the caller.
        val mappedPlace = try {
            placeToPlaceEntityMapper.invoke(place)
        } catch (error: Throwable) {
            return Result.Failure(UseCaseError.UnknownError(error))
        }.copy(userId = userId)
        placesDao.updatePlace(mappedPlace)
        return Result.Success(place)
    }

    /**
     * This does the same job as Flow.map, written as an explicit Flow. It is cold: upstream is
     * collected only when the result is collected, and once per collector.
     */
    private fun Flow<List<PlaceEntity>>.mapPlaces(
        mapper: (PlaceEntity) -> Place
    ): Flow<List<Place>> {
        val placesFlow = this
        return object : Flow<List<Place>> {
            override suspend fun collect(collector: FlowCollector<List<Place>>) {
                placesFlow.collect(object : FlowCollector<List<PlaceEntity>> {
                    override suspend fun emit(value: List<PlaceEntity>) {
                        // Each emitted entity list is mapped element by element and emitted in the
                        // same order. A mapper exception ends the collection.
                        collector.emit(value.map(mapper))
                    }
                })
            }
        }

    }
}
