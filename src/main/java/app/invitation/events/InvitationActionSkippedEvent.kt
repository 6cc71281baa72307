package app.invitation.events

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.guardians.map2.BitmapUtils

object InvitationActionSkippedEvent : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toEvent(this)
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.defaultDestinations()
    override val name: String
        get() = "Invitation_Action_Skipped"
    override val params: Map<String, Any>
        get() = emptyMap()
}
