/*
 * Builds an AnalyticsEvent from a name; by default it has no parameters and goes to both
 * destinations.
 */
package app.analytics

interface Loggable {

    val destinations: List<AnalyticsDestination>
        get() = listOf(CleverTapDestination, FirebaseDestination)

    val params: Map<String, Any?>
        get() = emptyMap()

    val event: AnalyticsEvent
        get() = AnalyticsEvent(name, params, destinations)

    val name: String
}
