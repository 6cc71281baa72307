/*
 * Singleton event marking a successful legacy token migration, sent to the Firebase destination
 * with no data.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

object LegacyTokenMigrationSuccess : Loggable {

    override val name: String
        get() = "Legacy_Token_Migration_Success"
    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)

    /**
     * Carries no params, so the event name alone records the outcome.
     */
    override val params: Map<String, Any>
        get() = mapOf()
}
