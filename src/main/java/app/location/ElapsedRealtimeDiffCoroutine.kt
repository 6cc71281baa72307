package app.location

import arrow.core.Either
import arrow.core.computations.EitherEffect

/**
 * The seconds between two locations' fixes, as a block of an `either` computation: a Left of
 * either source ends the computation with it.
 */
class ElapsedRealtimeDiffCoroutine(
    private val sourceA: Either<Any?, Any?>,
    private val sourceB: Either<Any?, Any?>
) : suspend (EitherEffect<Any?, *>) -> Long {
  override suspend fun invoke(asyncExecutor: EitherEffect<Any?, *>): Long {
    // Source A is awaited before source B. Either cast throws if the value is not a UserLocation.
    val locationA = with(asyncExecutor) { sourceA.bind() } as UserLocation
    val locationB = with(asyncExecutor) { sourceB.bind() } as UserLocation
    // Both values are whole seconds. For example, 10 s minus 4 s gives 6, and the result is
    // negative when B is later.
    val diff = locationA.seconds - locationB.seconds
    return diff
  }
}
