/*
 * Use case that maps a pair of optional user locations to a Distance or a UseCaseError.
 */
package app.location.distance

import app.location.UserLocation
import arrow.core.Either
import usecase.error.UseCase
import usecase.error.UseCaseError

public interface DistanceCalculator :
    UseCase<Pair<Either<Unit, UserLocation>, Either<Unit, UserLocation>>, UseCaseError, Distance>
