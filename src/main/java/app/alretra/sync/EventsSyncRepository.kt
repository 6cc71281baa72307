/*
 * Contract for uploading one events report, returning failure or success rather than throwing.
 */
package app.alretra.sync

import app.sync.report.EventsReport
import arrow.core.Either

interface EventsSyncRepository {
  suspend fun syncEvents(report: EventsReport): Either<SyncFailure, SyncSuccess>
}
