package app.guardians.mapping

import app.location.LocationResult2
import app.location.LocationStatus
import arrow.core.Either

/**
 * The status a location error reports to the server: a location the device's settings keep from
 * the app (permission missing, location off) is unavailable; the other errors report nothing.
 */
fun LocationResult2.mapLocationError(): Either<Unit, LocationStatus> =
    when (this) {
        is LocationResult2.SettingsNotSatisfied -> Either.Right(LocationStatus.Unavailable)
        else -> Either.Left(Unit)
    }
