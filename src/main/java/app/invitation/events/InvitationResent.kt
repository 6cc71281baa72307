package app.invitation.events

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.BitmapUtils

data class InvitationResent(
    val isWhatsAppInstalled: Boolean,
    val source: Screen
) : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toEvent(this)
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.defaultDestinations()

    override val name = "Invitation_Resent"
    override val params: Map<String, Any>
        get() = mapOf(
            "whatsapp_available" to isWhatsAppInstalled,
            "source" to source.route
        )
}
