package app.invitation.events

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.BitmapUtils

data class InvitationSent(
    val source: Screen,
    val count: Int,
    val isFavoritesUsed: Boolean,
    val isWhatsAppInstalled: Boolean,
    val foreverShareState: Boolean
) : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toEvent(this)
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.defaultDestinations()

    override val name = "Invitation_Sent"
    override val params: Map<String, Any>
        get() = mapOf(
            "source" to source.route,
            "count" to count,
            "fav_used" to isFavoritesUsed,
            "whatsapp_available" to isWhatsAppInstalled,
            "forever_state" to foreverShareState
        )
}
