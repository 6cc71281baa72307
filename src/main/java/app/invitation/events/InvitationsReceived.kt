package app.invitation.events

import app.analytics.Loggable

data class InvitationsReceived(val count: Int) : Loggable {
    override val name: String
        get() = "Invitations_Received"
    override val params: Map<String, Any>
        get() = mapOf("count" to count)
}
