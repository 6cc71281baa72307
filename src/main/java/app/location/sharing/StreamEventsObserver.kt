/*
 * Exposes a send-status flow, with start and stop controlling its source.
 */
package app.location.sharing

import app.guardian.stream.SendStatus
import kotlinx.coroutines.flow.Flow

interface StreamEventsObserver {
  val events: Flow<SendStatus>
  fun start()
  fun stop()
}
