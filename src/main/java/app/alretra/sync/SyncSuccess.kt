/*
 * A successful sync outcome that carries a list of log events.
 */
package app.alretra.sync

import app.guardians.events.LogEvent

data class SyncSuccess(val events: List<LogEvent>) : SyncResult()
