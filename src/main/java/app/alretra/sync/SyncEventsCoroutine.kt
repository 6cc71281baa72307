/*
 * Collects the user id, identifiers, device info and up to limit events from the worker, then
 * sends the events in chunks of 500. Each chunk goes to the repository first and then to
 * sendBatch. Any Left bound through the mapper ends the scope with that failure, so later chunks
 * are not sent.
 */
package app.alretra.sync

import app.guardians.mapping.logLocation
import app.sync.report.EventsReport
import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import com.obromex.guardians.alretra.events.sync.EventsSyncWorker

suspend fun EventsSyncWorker.syncEventsCoroutine(
    scope: DelimitedScope<Either<SyncFailure, SyncSuccess>>,
    limit: Int
): Either<SyncFailure, SyncSuccess> {
  val executor = EventsSyncResultMapper(scope)
  val userId = executor.run { getUserId().bind() }
  val identifiers = executor.run { getIdentifiers().bind() }
  val deviceInfo = executor.run { getDeviceInfo().bind() }
  val events = executor.run { getEvents(limit).bind() }
  val batchCount = 500
  logLocation("EventsSyncWorker", "Events count ${events.size}")
  var sent = 0
  while (sent < events.size) {
    // With 1200 events the chunks are 0–499, 500–999 and 1000–1199.
    val chunks = events.drop(sent).take(batchCount)
    logLocation("EventsSyncWorker", "Sending batch")
    val report = EventsReport(
        userId = userId,
        identifiers = identifiers,
        deviceInfo = deviceInfo,
        events = chunks
    )
    executor.run { repository.value.syncEvents(report).bind() }
    executor.run { sendBatch(chunks).bind() }
    // Adds the full batch size even after a short last chunk, so sent can pass events.size, which
    // ends the loop.
    sent += batchCount
    logLocation("EventsSyncWorker", "Batch sent $sent")
  }
  logLocation("EventsSyncWorker", "Sync job success")
  // Carries every fetched event, not just the last chunk.
  return Either.Right(SyncSuccess(events))
}
