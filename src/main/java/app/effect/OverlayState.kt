/*
 * Closed set of three overlay states: pending, dismissed or hidden.
 */
package app.effect

sealed class OverlayState {
    object PendingOverlay : OverlayState()
    object DismissedOverlay : OverlayState()
    object HiddenOverlay : OverlayState()
}
