/*
 * Event for a failed legacy token migration, sent to the Firebase destination with the failure
 * message as its only parameter.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class LegacyTokenMigrationFailed(
    val message: String
) : Loggable {

    private val eventName = "Legacy_Token_Migration_Failed"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)

    /**
     * Rebuilt on every read from message; an empty message is sent as an empty string.
     */
    override val params: Map<String, Any>
        get() = mapOf("error_message" to message)
}
