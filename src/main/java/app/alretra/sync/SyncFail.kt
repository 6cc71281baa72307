/*
 * A failed sync outcome that may carry its cause; the cause defaults to null.
 */
package app.alretra.sync

data class SyncFailure(val throwable: Throwable? = null) : SyncResult()
