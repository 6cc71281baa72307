package app.location

import arrow.continuations.generic.SuspendedScope
import arrow.core.Either

suspend fun elapsedRealtimeDiffCoroutine(
    emitter: SuspendedScope<Either<Any?, Any?>>,
    sourceA: Either<Any?, Any?>,
    sourceB: Either<Any?, Any?>
): Either<Any?, Long> {

    val asyncExecutor = LocationSourceAdapter(emitter)
    // Source A is awaited before source B. Either cast throws if the value is not a UserLocation.
    val locationA = with(asyncExecutor) { sourceA.bind() } as UserLocation
    val locationB = with(asyncExecutor) { sourceB.bind() } as UserLocation
    // Both values are whole seconds. For example, 10 s minus 4 s gives 6, and the result is
    // negative when B is later.
    val diff = locationA.seconds - locationB.seconds
    return Either.Right(diff)
}
