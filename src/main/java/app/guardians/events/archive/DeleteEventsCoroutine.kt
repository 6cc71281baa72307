package app.guardians.events.archive

import arrow.core.Either
import arrow.core.computations.either
import common.time.currentDateTime
import usecase.error.UseCaseError

class DeleteEventsCoroutine(private val impl: DeleteEventsImpl) {

    suspend operator fun invoke(): Either<UseCaseError, Int> = either {
        // The cut-off is now minus logsKeepPeriod in milliseconds; a clock failure becomes
        // UnknownError before the repository is called.
        val deleteBefore = impl.eventsRepo.deleteBefore(
            currentDateTime().map {
                it.minus(EventsArchive.logsKeepPeriod).millis
            }.mapLeft { UseCaseError.UnknownError() }.bind()
        )
        deleteBefore.bind()
    }
}
