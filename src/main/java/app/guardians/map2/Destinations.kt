package app.guardians.map2

import app.analytics.AnalyticsDestination
import app.analytics.CleverTapDestination
import app.analytics.FirebaseDestination

/**
 * The destinations an event goes to unless it names its own: CleverTap and Firebase.
 */
fun defaultDestinations(): List<AnalyticsDestination> = listOf(CleverTapDestination, FirebaseDestination)
