/*
 * Reporter that passes the event's string form to logLocation with the label "EventsReporter",
 * then returns the same event.
 */
package app.guardians.events

import app.guardians.mapping.logLocation
import arrow.core.Either
import arrow.core.computations.either
import usecase.error.UseCaseError

class LogcatEventsReporter : EventsReporter {
    override suspend fun log(event: LogEvent): Either<UseCaseError.Local, LogEvent> {
        return either {
            logLocation("EventsReporter", event.toString())
            event
        }
    }
}
