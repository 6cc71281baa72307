/*
 * Analytics event named Share_Intent_Used; params is rebuilt on each read from the action's name
 * and the screen's route.
 */
package app.referral

import app.analytics.Loggable
import app.analytics.Screen

data class ReferralTriggered(
    val action: ReferralAction,
    val source: Screen
) : Loggable {
    override val name: String = "Share_Intent_Used"

    override val params: Map<String, Any> get() = mapOf(
        "action" to action.name,
        "source" to source.route
    )
}
