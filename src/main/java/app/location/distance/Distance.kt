/*
 * Holds a distance in meters plus optional text, which defaults to EitherNone().
 */
package app.location.distance

import app.EitherNone
import arrow.core.Either

data class Distance(
        val meters: Float,
        val distanceText: Either<Unit, CharSequence> = EitherNone()
)
