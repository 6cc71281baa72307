/*
 * Passes each argument unchanged to the wrapped source and returns its result as-is, adding no
 * mapping, caching or error handling of its own.
 */
package app.location.repository

import android.location.Location
import app.location.activity2.ClearLocationError
import app.location.activity2.LocationDataSource
import app.location.activity2.UserActivityTransition
import app.location.LocationRequestState
import app.location.UserLocation
import usecase.error.UseCaseError
import arrow.core.Either
import arrow.core.Option
import kotlinx.coroutines.flow.Flow

/**
 * A [LocationDataSource] that forwards every call to [localDataSource].
 */
class DelegatingLocationDataSource(
    private val localDataSource: LocationDataSource
) : LocationDataSource {

    /**
     * The wrapped source's flow object is returned itself, so each collect runs that flow directly
     * with no buffering or sharing added here.
     */
    override fun observeLocation(): Flow<Either<LocationRequestState, UserLocation>> =
        localDataSource.observeLocation()

    override suspend fun clearLocation(): Either<ClearLocationError, Unit> =
        localDataSource.clearLocation()

    override suspend fun updateLocation(location: Location): Either<UseCaseError, Location> =
        localDataSource.updateLocation(location)

    override fun observeUserActivity(): Flow<Option<UserActivityTransition>> =
        localDataSource.observeUserActivity()

    /**
     * Failures arrive as the wrapped source's Either.Left; nothing is caught here, so anything the
     * delegate throws reaches the caller.
     */
    override suspend fun reportUserActivity(
        userActivityTransition: UserActivityTransition
    ): Either<UseCaseError, UserActivityTransition> =
        localDataSource.reportUserActivity(userActivityTransition)
}
