package app.invitation.events

import app.analytics.Loggable
import app.analytics.Screen

data class InvitationSkipped(val source: Screen) : Loggable {
    override val name = "Invitation_Skipped"
    override val params: Map<String, Any>
        get() = mapOf("source" to source.route)
}
