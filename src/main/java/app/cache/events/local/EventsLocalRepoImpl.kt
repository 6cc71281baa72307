/*
 * Adapts a LocalEventsDataSource to the LocalEventsRepo interface, converting between LogEvent and
 * RemoteEventEntity through two private mapper objects. Each suspend operation runs its
 * data-source call inside Either.catch and turns a caught exception into UseCaseError.Failure, so
 * callers receive a Left instead of an exception. The observed flow only maps its lists, so its
 * errors reach the collector unchanged.
 */
package app.cache.events.local

import arrow.core.Either
import app.guardians.events.LogEvent
import app.alretra.events.entity.RemoteEventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.error.UseCaseError

class EventsLocalRepoImpl(
    private val eventsDao: LocalEventsDataSource,
) : LocalEventsRepo {

    /**
     * Both mappers are stateless singleton function objects, so they can be handed straight to
     * List.map.
     */
    private val toEntity = EventToEntityMapper
    private val fromEntity = EntityToEventMapper

    override suspend fun countEvents(): Either<UseCaseError, Int> {
        return Either.catch {
            eventsDao.countEvents()
        }.mapLeft { cause -> UseCaseError.Failure(cause) }
    }

    override suspend fun deleteEvents(
        list: List<LogEvent>
    ): Either<UseCaseError, Int> {

        return Either.catch {
            val entities = list.map(toEntity)
            eventsDao.deleteEvents(entities)
        }.mapLeft { cause -> UseCaseError.Failure(cause) }
    }

    override suspend fun loadEvents(limit: Int): Either<UseCaseError, List<LogEvent>> {
        return Either.catch {
            eventsDao.loadEvents(limit = limit).map(fromEntity)
        }.mapLeft { cause -> UseCaseError.Failure(cause) }
    }

    override suspend fun trimEvents(id: Int): Either<UseCaseError, Int> {
        return Either.catch {
            eventsDao.trimEvents(id)
        }.mapLeft { cause -> UseCaseError.Failure(cause) }
    }

    override fun eventsFlow(): Flow<List<LogEvent>> {
        // Not wrapped in Either, so a failure in the underlying flow is thrown to the collector;
        // each emitted list is remapped in full.
        return eventsDao.observeEvents().map { entities -> entities.map(fromEntity) }
    }

    override suspend fun log(event: LogEvent): Either<UseCaseError, LogEvent> {
        return Either.catch {
            val entity = toEntity(event)
            // The insert's return value is discarded; the Right holds the caller's own event, so
            // its rowId is the one passed in.
            eventsDao.insertEvent(entity)
        }.map { event }
            .mapLeft { cause -> UseCaseError.Failure(cause) }
    }

    override suspend fun deleteEventsBefore(timestamp: Long): Either<UseCaseError, Int> {
        return Either.catch {
            eventsDao.deleteOlderThan(timestamp)
        }.mapLeft { cause -> UseCaseError.Failure(cause) }
    }

    private object EntityToEventMapper : (RemoteEventEntity) -> LogEvent {
        override fun invoke(event: RemoteEventEntity): LogEvent {
            return LogEvent(
                rowId = event.id,
                tag = event.tag,
                message = event.msg,
                timestamp = event.time
            )
        }
    }

    private object EventToEntityMapper : (LogEvent) -> RemoteEventEntity {
        override fun invoke(event: LogEvent): RemoteEventEntity {
            return RemoteEventEntity(
                id = event.rowId,
                tag = event.tag,
                msg = event.message,
                time = event.timestamp,
            )
        }
    }
}
