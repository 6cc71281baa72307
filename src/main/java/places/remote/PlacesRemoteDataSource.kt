/*
 * Adapts the remote places HTTP API to the PlacesDataSource contract and reports errors as Result
 * values carrying a UseCaseError. Only deletePlace, getAllPlaces, savePlace and updatePlace call
 * PlacesService. The key-based, observing, bulk delete and replace operations throw
 * UnsupportedOperationException instead. Each supported call wraps the service call in
 * runCatchingResult, transforms the success side with Arrow operators and converts it with
 * toResult.
 */
package places.remote

import app.geofence.domain.PlacesDataSource
import app.place.tag.Place
import app.maybe.toMaybe as toEither
import core.result.Result
import app.invitations.mapping.runCatchingResult
import com.obromex.guardians.geofencing.data.remote.entities.PlaceRemoteResponse
import kotlinx.coroutines.flow.Flow
import app.geofencing.mapper.PlaceMappers.PlaceToRemoteMapper
import core.result.toResult
import arrow.core.flatMap
import usecase.error.UseCaseError

/**
 * The injected mapper turns each service response into a domain Place, so the response-to-domain
 * conversion can be swapped from outside.
 */
internal class PlacesRemoteDataSource(
    private val placesService: PlacesService,
    private val placesRemoteResponseModelMapper: (PlaceRemoteResponse) -> Place
) : PlacesDataSource {
    /**
     * Throws on every call, whatever userId is passed.
     */
    override suspend fun getPlacesForKey(userId: String): Result<UseCaseError, List<Place>> {
        throw UnsupportedOperationException("${::getPlacesForKey.name} is not supported in ${PlacesRemoteDataSource::class.java}")
    }

    override fun observePlaces(userId: String): Flow<List<Place>> {
        throw UnsupportedOperationException("${::observePlaces.name} is not supported in ${PlacesRemoteDataSource::class.java}")
    }

    override suspend fun deletePlaces(userId: String): Result<UseCaseError, Unit> {
        throw UnsupportedOperationException("${::deletePlaces.name} is not supported in ${PlacesRemoteDataSource::class.java}")
    }

    override suspend fun replacePlaces(userId: String, places: List<Place>): Result<UseCaseError, List<Place>> {
        throw UnsupportedOperationException("${::replacePlaces.name} is not supported in ${PlacesRemoteDataSource::class.java}")
    }

    /**
     * Two failures collapse into one UnknownError with a fixed message: converting a missing
     * placeId, or the service call itself failing. Callers therefore cannot tell these two causes
     * apart.
     */
    override suspend fun deletePlace(place: Place): Result<UseCaseError, Unit> {
        return place.placeId
            .toEither()
            .flatMap { placeId ->
                runCatchingResult {
                    placesService.deletePlace(placeId = placeId)
                }
            }
            .map {
                // The BaseResponse body is discarded, and success becomes Unit.
                Unit
            }
            .mapLeft {
                UseCaseError.UnknownError(
                    throwable = Throwable("Unable to delete the place")
                )
            }.toResult()
    }

    override suspend fun getAllPlaces(): Result<UseCaseError, List<Place>> {
        return runCatchingResult {
            placesService.getPlaces()
        }.map {
            // The mapper is applied to each element, so an empty server list gives an empty list.
            it.map(placesRemoteResponseModelMapper)
        }.toResult()
    }

    override suspend fun savePlace(userId: String, place: Place): Result<UseCaseError, Place> {
        return runCatchingResult {
            placesService.createPlace(PlaceToRemoteMapper(place))
        }.map {
            // Keeps every field of the caller's place and takes only the id assigned by the
            // server.
            place.copy(placeId = it.placeId)
        }.toResult()
    }

    override suspend fun updatePlace(userId: String, place: Place): Result<UseCaseError, Place> {
        return runCatchingResult {
            // A place without id gives no response, which turns into a failure below
            val placeId = place.placeId ?: return@runCatchingResult null
            placesService.updatePlace(placeId = placeId, placeRemote = PlaceToRemoteMapper(place))
        }.flatMap { response ->
            response.toEither()
        }.map {
            place.copy(placeId = it.placeId)
        }.mapLeft {
            // No throwable is attached, so a missing id and a service error look the same to
            // callers.
            UseCaseError.UnknownError()
        }.toResult()
    }
}
