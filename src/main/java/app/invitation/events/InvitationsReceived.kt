package app.invitation.events

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.guardians.map2.BitmapUtils

data class InvitationsReceived(val count: Int) : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toEvent(this)
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.defaultDestinations()
    override val name: String
        get() = "Invitations_Received"
    override val params: Map<String, Any>
        get() = mapOf("count" to count)
}
