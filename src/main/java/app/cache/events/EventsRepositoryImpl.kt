package app.cache.events

import app.cache.events.local.LocalEventsRepo
import app.guardians.events.LogEvent
import usecase.error.UseCaseError
import x.a.l2.f
import z.b.a

/** Delegates every call to the local events repository. */
class EventsRepositoryImpl(@JvmField val localEventsRepo: LocalEventsRepo) : EventsRepository {

    override suspend fun countEvents(): a<UseCaseError, Int> {
        return localEventsRepo.countEvents()
    }

    override suspend fun insertEvents(events: List<LogEvent>): a<UseCaseError, Int> {
        return localEventsRepo.insertEvents(events)
    }

    override suspend fun loadEvents(limit: Int): a<UseCaseError, List<LogEvent>> {
        return localEventsRepo.loadEvents(limit)
    }

    override suspend fun deleteEvent(id: Int): a<UseCaseError, Int> {
        return localEventsRepo.deleteEvent(id)
    }

    /**
     * This is the only member that neither suspends nor wraps its result in an error type. The
     * local stream is returned unchanged.
     */
    override fun observeEvents(): f<List<LogEvent>> {
        return localEventsRepo.observeEvents()
    }

    override suspend fun saveEvent(event: LogEvent): a<UseCaseError, LogEvent> {
        return localEventsRepo.saveEvent(event)
    }

    /**
     * The timestamp is passed through unchanged, so its unit and cutoff rule are set by the local
     * repository.
     */
    override suspend fun deleteOlderThan(timestamp: Long): a<UseCaseError, Int> {
        return localEventsRepo.deleteOlderThan(timestamp)
    }
}
