/*
 * Defines the analytics event for opening a guardian profile; it records which screen opened it,
 * the relationship state and a resolved guardian identity.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.defaultDestinations

data class GuardianProfileViewed(
    private val source: Screen,
    private val state: GuardianState,
    private val identity: String,
) : Loggable {
    override val name: String = "Guardian_Profile_Viewed"
    /**
     * Uses the screen's route as the source; the identity may be an empty string when
     * GuardiansLoggerImpl cannot resolve a number.
     */
    override val params: Map<String, Any?>
        get() = mapOf("source" to source.route, "state" to state.value, "guardian_identity" to identity)
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
