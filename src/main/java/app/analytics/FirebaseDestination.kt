/*
 * Singleton destination named Firebase; AnalyticsLogger routes it to its Firebase wrapper.
 */
package app.analytics

object FirebaseDestination : AnalyticsDestination("Firebase")
