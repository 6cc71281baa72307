/*
 * Puts a remote and a local PlacesDataSource behind one PlacesDataSource. Listing every place uses
 * only the remote source. Per-user reads, observation, bulk delete and replace use only the local
 * source. Single-place delete, update and save call the remote source first and reach the local
 * source only after a remote success, so a remote failure leaves local data untouched.
 */
package geofencing.data

import app.geofence.domain.PlacesDataSource
import app.place.tag.Place
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError
import core.result.Result

class PlacesRepository(
    private val placesRemoteDataSource: PlacesDataSource,
    private val placesLocalDataSource: PlacesDataSource,
) : PlacesDataSource {

    override suspend fun getAllPlaces() =
        placesRemoteDataSource.getAllPlaces()

    override suspend fun getPlacesForKey(userId: String) =
        placesLocalDataSource.getPlacesForKey(userId)

    override fun observePlaces(userId: String): Flow<List<Place>> =
        placesLocalDataSource.observePlaces(userId)

    override suspend fun deletePlaces(id: String) =
        placesLocalDataSource.deletePlaces(id)

    override suspend fun replacePlaces(userId: String,places: List<Place>): Result<UseCaseError, List<Place>> =
        placesLocalDataSource.replacePlaces(userId,places)

    override suspend fun deletePlace(place: Place): Result<UseCaseError, Unit> {
        val remote = placesRemoteDataSource.deletePlace(place)
        // Any result other than Success is returned as is, and the local copy is not deleted.
        if (remote !is Result.Success) return remote
        return placesLocalDataSource.deletePlace(place)
    }

    override suspend fun updatePlace(
        userId: String,
        place: Place,
    ): Result<UseCaseError, Place> {
        // The remote call returns the stored Place, which may differ from the argument, so its
        // value is the one saved locally.
        val remote = placesRemoteDataSource.updatePlace(userId, place)
        if (remote is Result.Failure) return remote
        val success = remote as Result.Success
        // Keep the caller's id on the place returned by the remote source
        val enrichedPlace = success.value.copy(id = place.id)
        // The caller gets the local result. If the local write fails after the remote one
        // succeeded, that failure is returned even though the remote change stands.
        return placesLocalDataSource.updatePlace(userId, enrichedPlace)
    }

    override suspend fun savePlace(
        userId: String,
        place: Place,
    ): Result<UseCaseError, Place> {
        val remote = placesRemoteDataSource.savePlace(userId, place)
        if (remote is Result.Failure) return remote
        val success = remote as Result.Success
        // Keep the caller's id on the place returned by the remote source
        val enrichedPlace = success.value.copy(id = place.id)
        // As in updatePlace, the local result is returned, not the remote one.
        return placesLocalDataSource.savePlace(userId, enrichedPlace)
    }
}
