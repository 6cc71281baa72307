/*
 * Defines the source that the use cases and handler here delegate to. Location is observed as a
 * stream holding either a request state or a UserLocation, and is updated or cleared through
 * suspend calls. Activity transitions are reported one at a time and observed as optional values.
 */
package app.location.activity2

import android.location.Location
import app.location.LocationRequestState
import app.location.UserLocation
import arrow.core.Either
import arrow.core.Option
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

interface LocationDataSource {

    fun observeLocation(): Flow<Either<LocationRequestState, UserLocation>>

    suspend fun clearLocation(): Either<ClearLocationError, Unit>

    suspend fun updateLocation(location: Location): Either<UseCaseError, Location>

    fun observeUserActivity(): Flow<Option<UserActivityTransition>>

    suspend fun reportUserActivity(activity: UserActivityTransition): Either<UseCaseError, UserActivityTransition>
}
