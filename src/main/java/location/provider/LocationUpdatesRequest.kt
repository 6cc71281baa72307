package location.provider

import app.location.LocationPriority

/**
 * Intervals in milliseconds, as LocationRequest takes them, plus the accuracy priority.
 */
data class LocationUpdatesRequest(
    val interval: Long,
    val fastestInterval: Long,
    val accuracy: LocationPriority
)
