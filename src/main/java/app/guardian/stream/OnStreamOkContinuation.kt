/*
 * Calls the suspending action only for SendStatus.Stopped events; any other status is skipped.
 */
package app.guardian.stream

internal suspend fun onStreamOk(event: SendStatus, action: suspend (SendStatus) -> Unit) {
    if (event is SendStatus.Stopped) {
        action(event)
    }
}
