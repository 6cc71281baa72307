package app.location

/** The different states that the location update request can be currently in */
sealed class LocationRequestState {
    /**
     * NotRequested is the only state defined.
     */
    object NotRequested : LocationRequestState()
}
