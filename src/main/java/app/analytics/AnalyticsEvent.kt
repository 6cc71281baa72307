/*
 * Holds an event's name, parameters and the destinations meant to receive it.
 */
package app.analytics

data class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?>,
    val destinations: List<AnalyticsDestination>
)
