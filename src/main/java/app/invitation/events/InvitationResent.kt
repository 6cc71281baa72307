package app.invitation.events

import app.analytics.Loggable
import app.analytics.Screen

data class InvitationResent(
    val isWhatsAppInstalled: Boolean,
    val source: Screen
) : Loggable {
    override val name = "Invitation_Resent"
    override val params: Map<String, Any>
        get() = mapOf(
            "whatsapp_available" to isWhatsAppInstalled,
            "source" to source.route
        )
}
