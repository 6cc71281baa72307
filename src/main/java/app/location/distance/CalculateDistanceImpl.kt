/*
 * Computes the straight-line distance in meters between two optional user locations for the
 * DistanceCalculator use case. execute turns each missing location into an UnknownError wrapping
 * an IllegalArgumentException, then binds the first before the second, so when both are missing
 * only the first location's error is returned. compute calls Location.distanceBetween inside
 * Either.catch and wraps any thrown error as UnknownError.
 */
package app.location.distance

import android.location.Location
import app.location.UserLocation
import arrow.core.Either
import arrow.core.computations.either
import usecase.error.UseCaseError

public class CalculateDistanceImpl : DistanceCalculator {
    override suspend fun execute(params: Pair<Either<Unit, UserLocation>, Either<Unit, UserLocation>>): Either<UseCaseError, Distance> =
            either {
                val first: Either<UseCaseError, UserLocation> = when (val result = params.first) {
                    is Either.Right -> Either.Right(result.value)
                    is Either.Left -> Either.Left(
                            UseCaseError.UnknownError(IllegalArgumentException("First location must exist"))
                    )
                }
                val second: Either<UseCaseError, UserLocation> = when (val result = params.second) {
                    is Either.Right -> Either.Right(result.value)
                    is Either.Left -> Either.Left(
                            UseCaseError.UnknownError(IllegalArgumentException("Second location must exist"))
                    )
                }
                val start = first.bind()
                val end = second.bind()
                compute(start, end).bind()
            }

    private suspend fun compute(start: UserLocation, end: UserLocation): Either<UseCaseError, Distance> {
        // Only meters are set, so the resulting Distance keeps the default distanceText.
        return when (val distanceBetween = Either.catch {
            // Location.distanceBetween writes the distance in meters to the first element.
            val distance = FloatArray(3)
            Location.distanceBetween(
                    start.latitude, start.longitude,
                    end.latitude, end.longitude,
                    distance
            )
            // Only index 0 is read, even though the three-element array gives the call room to
            // write more values.
            distance.first()
        }) {
            is Either.Right -> Either.Right(Distance(distanceBetween.value))
            is Either.Left -> Either.Left(UseCaseError.UnknownError(distanceBetween.value))
        }
    }
}
