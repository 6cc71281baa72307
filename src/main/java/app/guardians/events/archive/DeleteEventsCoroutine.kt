/*
 * Deletes events older than the keep period, returning the repository's Int result or a
 * UseCaseError.
 */
package app.guardians.events.archive

import arrow.core.Either
import arrow.core.computations.either
import app.guardians.map2.currentDateTime
import core.result.map
import core.result.mapLeft
import core.result.toEither
import usecase.error.UseCaseError

class DeleteEventsCoroutine(private val impl: DeleteEventsImpl) {

    suspend operator fun invoke(): Either<UseCaseError, Int> = either {
        val deleteBefore = impl.eventsRepo.deleteBefore(
            currentDateTime().map {
                // Cut-off is the current time minus logsKeepPeriod (three days), in milliseconds;
                // a failed clock read becomes UnknownError.
                it.minus(EventsArchive.logsKeepPeriod).millis
            }.mapLeft { UseCaseError.UnknownError() }.toEither().bind()
        )
        deleteBefore.bind()
    }
}
