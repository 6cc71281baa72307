package app.invitation.events

import app.analytics.Loggable
import app.analytics.Screen

data class InvitationSent(
    val source: Screen,
    val count: Int,
    val isFavoritesUsed: Boolean,
    val isWhatsAppInstalled: Boolean,
    val foreverShareState: Boolean
) : Loggable {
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
