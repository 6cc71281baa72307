package app.invitation.events

import app.analytics.Loggable
import app.analytics.Screen

data class InvitationAccepted(
    val source: Screen,
    val foreverShareState: Boolean
) : Loggable {
    override val name = "Invitation_Accepted"
    override val params: Map<String, Any>
        get() = mapOf(
            "source" to source.route,
            "forever_state" to foreverShareState
        )
}
