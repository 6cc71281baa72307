/*
 * Calls the suspending action only for SendStatus.Inactive events; every other status is dropped.
 */
package app.guardian.stream

internal suspend fun onLocationReady(event: SendStatus, action: suspend (SendStatus) -> Unit) {
    if (event is SendStatus.Inactive) {
        action(event)
    }
}
