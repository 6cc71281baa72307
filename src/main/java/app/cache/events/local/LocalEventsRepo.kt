package app.cache.events.local

import app.guardians.events.LogEvent
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

/**
 * The local store of LogEvents. EventsRepositoryImpl forwards every call to an instance of this type.
 */
interface LocalEventsRepo {
    suspend fun countEvents(): Either<UseCaseError, Int>
    suspend fun deleteEvents(list: List<LogEvent>): Either<UseCaseError, Int>
    suspend fun loadEvents(limit: Int): Either<UseCaseError, List<LogEvent>>
    suspend fun trimEvents(id: Int): Either<UseCaseError, Int>
    fun eventsFlow(): Flow<List<LogEvent>>
    suspend fun log(event: LogEvent): Either<UseCaseError, LogEvent>
    suspend fun deleteEventsBefore(timestamp: Long): Either<UseCaseError, Int>
}
