/*
 * Serves LogEvent storage calls from a LocalEventsRepo: every suspend call passes its success
 * value through unchanged and rewraps any failure as UseCaseError.Local carrying the original
 * throwable. The observe call returns the local flow as it is, with no Either and no error
 * mapping.
 */
package app.cache.events

import app.cache.events.local.LocalEventsRepo
import app.guardians.events.LogEvent
import usecase.error.UseCaseError
import kotlinx.coroutines.flow.Flow
import arrow.core.Either

/** Delegates every call to the local events repository. */
class EventsRepositoryImpl(@JvmField val localEventsRepo: LocalEventsRepo) : EventsRepository {

    override suspend fun count(): Either<UseCaseError.Local, Int> {
        return localEventsRepo.countEvents().local()
    }

    override suspend fun deleteEvents(events: List<LogEvent>): Either<UseCaseError.Local, Int> {
        return localEventsRepo.deleteEvents(events).local()
    }

    override suspend fun getEvents(limit: Int): Either<UseCaseError.Local, List<LogEvent>> {
        return localEventsRepo.loadEvents(limit).local()
    }

    /**
     * Unlike the list overload above, this one takes a number and forwards it to trimEvents, whose
     * parameter is named id; the Int result is whatever the local store reports.
     */
    override suspend fun deleteEvents(count: Int): Either<UseCaseError.Local, Int> {
        return localEventsRepo.trimEvents(count).local()
    }

    override fun observeEvents(): Flow<List<LogEvent>> {
        return localEventsRepo.eventsFlow()
    }

    override suspend fun insert(event: LogEvent): Either<UseCaseError.Local, LogEvent> {
        return localEventsRepo.log(event).local()
    }

    /**
     * The millisecond cutoff is passed on unchanged as deleteEventsBefore's timestamp.
     */
    override suspend fun deleteBefore(timestampMillis: Long): Either<UseCaseError.Local, Int> {
        return localEventsRepo.deleteEventsBefore(timestampMillis).local()
    }

    /** The local store's failure as this repository's error, with its cause. */
    private fun <A> Either<UseCaseError, A>.local(): Either<UseCaseError.Local, A> =
        mapLeft { UseCaseError.Local(it.throwable) }
}
