/*
 * Contract for logging a LogEvent, returning the event or a local error.
 */
package app.guardians.events

import arrow.core.Either
import usecase.error.UseCaseError

interface EventsReporter {

    suspend fun log(event: LogEvent): Either<UseCaseError.Local, LogEvent>
}
