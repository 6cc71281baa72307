/*
 * Logs each event through two reporters in order, logcat first and then persistent; a Left from
 * the first ends the either block before the second runs.
 */
package app.guardians.events

import arrow.core.Either
import arrow.core.computations.either
import usecase.error.UseCaseError

class EventsReporterImpl(
    private val logcatEventsReporter: LogcatEventsReporter,
    private val persistentEventsReporter: PersistentEventsReporter) : EventsReporter {

    override suspend fun log(event: LogEvent): Either<UseCaseError.Local, LogEvent> {
        return either {

            logcatEventsReporter.log(event).bind()
            // The persistent reporter's value becomes the block's result.
            persistentEventsReporter.log(event).bind()
        }
    }
}
