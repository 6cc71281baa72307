package app.invitation.events

import app.analytics.Loggable

object InvitationActionSkippedEvent : Loggable {
    override val name: String
        get() = "Invitation_Action_Skipped"
    override val params: Map<String, Any>
        get() = emptyMap()
}
