package app.guardians.mapping

import app.location.LocationResult2
import app.location.LocationStatus
import arrow.core.Either
import core.result.Result

/**
 * The location status guardians are sent for a location error: Unavailable when the location
 * settings or permissions are not satisfied; other errors (no fix yet, a mocked fix, an unknown
 * error) send no status.
 */
fun mapLocationError(error: LocationResult2): Result<Unit, LocationStatus> = when (error) {
    is LocationResult2.SettingsNotSatisfied -> Result.Success(LocationStatus.Unavailable)
    else -> Result.Failure(Unit)
}

/** [mapLocationError] in the Either form the stream's error handler reads. */
@JvmName("mapLocationErrorEither")
fun LocationResult2.mapLocationError(): Either<Unit, LocationStatus> =
    mapLocationError(this).let { if (it is Result.Success) Either.Right(it.value) else Either.Left(Unit) }
