package app.invitation.events

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.BitmapUtils

data class InvitationRejected(
    val source: Screen,
    val foreverShareState: Boolean
) : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toEvent(this)
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.defaultDestinations()

    override val name = "Invitation_Rejected"
    override val params: Map<String, Any>
        get() = mapOf(
            "source" to source.route,
            "forever_state" to foreverShareState
        )
}
