package location.monitor

/**
 * Closed set of two states, so when-expressions over it stay exhaustive.
 */
sealed class LocationStatus {
    /** Location updates are unavailable. */
    object Unavailable: LocationStatus()

    /** Location updates are available. */
    object Available: LocationStatus()
}
