package app.guardians.events

import arrow.core.Either
import arrow.core.computations.either
import app.guardians.mapping.logLocation

/**
 *
 * Use-case to the keep the size of events table at control by removing entries, while keeping ones defined by [maxEvents]
 *
 * @property reporter - events reporter with reference to events repository
 * @property maxEvents - size of events to keep at all times
 *
 */
class TrimEventsCoroutine(private val reporter: PersistentEventsReporter, private val maxEvents: Int) {
    /**
     * A Left from count or deleteEvents ends the block early and is returned; if counting fails,
     * no delete is attempted.
     */
    suspend operator fun invoke(): Either<Throwable, Unit> = either {
        val eventsCount = reporter.eventsRepo.count().bind()
        logLocation("PersistentEventsReporter", "Events count $eventsCount")
        // A count equal to maxEvents is within the limit, so the repository is left untouched.
        if (eventsCount <= maxEvents) {
            return@either // -- Nothing to do here
        } else {
            logLocation("PersistentEventsReporter", "Trimming events")
            val res = reporter.eventsRepo.deleteEvents(maxEvents).bind()
            logLocation("PersistentEventsReporter", "Deleted events $res")
        }
    }
}
