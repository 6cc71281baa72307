/*
 * Sealed base for sync outcomes, extended here by SyncSuccess and SyncFailure.
 */
package app.alretra.sync

sealed class SyncResult
