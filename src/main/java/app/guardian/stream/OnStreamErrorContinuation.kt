/*
 * Calls the suspending action only for SendStatus.SendError events; other statuses are ignored.
 */
package app.guardian.stream

internal suspend fun onStreamError(event: SendStatus, action: suspend (SendStatus) -> Unit) {
    if (event is SendStatus.SendError) {
        action(event)
    }
}
