package app.guardians.events

import arrow.core.Either
import arrow.core.computations.either
import usecase.error.UseCaseError

class PersistentEventsReporter(internal val eventsRepo: EventsRepository) : EventsReporter {
    override suspend fun log(event: LogEvent): Either<UseCaseError.Local, LogEvent> = either {
        // trims the stored events first; its result is not checked
        TrimEventsCoroutine(this@PersistentEventsReporter, 1000)()
        // A failed insert becomes this call's Left; on success, the event returned by insert is
        // the result.
        eventsRepo.insert(event).bind()
    }
}
