package app.safety

import app.geofence.domain.GeofencingApi
import app.location.UserLocation
import app.place.tag.Place
import core.result.Result
import core.result.toResult
import usecase.error.UseCaseError

/**
 * The saved place whose own radius holds [userLocation], as a [Result].
 */
suspend fun GeofencingApi.findPlace(userLocation: UserLocation): Result<UseCaseError, Place> =
    findPlace(userLocation, 0).toResult()
