package app.cache.events

import app.cache.events.local.LocalEventsRepo
import app.guardians.events.LogEvent
import usecase.error.UseCaseError
import kotlinx.coroutines.flow.Flow
import arrow.core.Either

/** Delegates every call to the local events repository. */
class EventsRepositoryImpl(@JvmField val localEventsRepo: LocalEventsRepo) : EventsRepository {

    override suspend fun countEvents(): Either<UseCaseError, Int> {
        return localEventsRepo.countEvents()
    }

    override suspend fun insertEvents(events: List<LogEvent>): Either<UseCaseError, Int> {
        return localEventsRepo.insertEvents(events)
    }

    override suspend fun loadEvents(limit: Int): Either<UseCaseError, List<LogEvent>> {
        return localEventsRepo.loadEvents(limit)
    }

    override suspend fun deleteEvent(id: Int): Either<UseCaseError, Int> {
        return localEventsRepo.deleteEvent(id)
    }

    /**
     * This is the only member that neither suspends nor wraps its result in an error type. The
     * local stream is returned unchanged.
     */
    override fun observeEvents(): Flow<List<LogEvent>> {
        return localEventsRepo.observeEvents()
    }

    override suspend fun saveEvent(event: LogEvent): Either<UseCaseError, LogEvent> {
        return localEventsRepo.saveEvent(event)
    }

    /**
     * The timestamp is passed through unchanged, so its unit and cutoff rule are set by the local
     * repository.
     */
    override suspend fun deleteOlderThan(timestamp: Long): Either<UseCaseError, Int> {
        return localEventsRepo.deleteOlderThan(timestamp)
    }
}
