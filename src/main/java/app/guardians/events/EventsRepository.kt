/*
 * Store contract for LogEvents: inserting, observing the list as a Flow, reading up to a limit,
 * counting, and deleting by list, by count or by timestamp; each suspending call returns its
 * result or a local error in Either.
 */
package app.guardians.events

import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

interface EventsRepository {

    suspend fun insert(event: LogEvent): Either<UseCaseError.Local, LogEvent>

    fun observeEvents(): Flow<List<LogEvent>>

    suspend fun getEvents(limit: Int): Either<UseCaseError.Local, List<LogEvent>>

    suspend fun count(): Either<UseCaseError.Local, Int>

    suspend fun deleteEvents(events: List<LogEvent>): Either<UseCaseError.Local, Int>

    suspend fun deleteEvents(count: Int): Either<UseCaseError.Local, Int>

    suspend fun deleteBefore(timestampMillis: Long): Either<UseCaseError.Local, Int>
}
