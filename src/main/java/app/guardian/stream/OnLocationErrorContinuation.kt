/*
 * Calls the suspending action only for SendStatus.LocationError events; other statuses do nothing.
 */
package app.guardian.stream

internal suspend fun onLocationError(event: SendStatus, action: suspend (SendStatus) -> Unit) {
    if (event is SendStatus.LocationError) {
        action(event)
    }
}
