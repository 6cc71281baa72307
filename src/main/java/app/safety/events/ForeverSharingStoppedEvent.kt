/*
 * Parameterless Loggable named "Forever_Sharing_Stopped". Unlike the started event, its
 * destinations getter lists FirebaseDestination instead of nothing.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

object ForeverSharingStoppedEvent : Loggable {
    override val name = "Forever_Sharing_Stopped"

    override val params = mapOf<String, Any>()

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
}
