/*
 * Singleton destination named CleverTap; AnalyticsLogger routes it to its CleverTap wrapper.
 */
package app.analytics

object CleverTapDestination : AnalyticsDestination("CleverTap")
