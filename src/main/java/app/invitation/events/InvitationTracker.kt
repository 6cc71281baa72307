package app.invitation.events

import app.analytics.Screen

/**
 * Logs the analytics events of the invitation flow.
 */
interface InvitationTracker {
    fun invitationsReceived(count: Int)
    fun invitationSent(source: Screen, count: Int, isFavoritesUsed: Boolean, isWhatsAppInstalled: Boolean, foreverShareState: Boolean)
    fun invitationAccepted(source: Screen, foreverShareState: Boolean)
    fun invitationRejected(source: Screen, foreverShareState: Boolean)
    fun invitationResent(isWhatsAppInstalled: Boolean, source: Screen)
    fun invitationSkipped(source: Screen)
    fun invitationActionSkipped()
    fun userFixedNumber(success: Boolean)
    fun invalidNumbers(numbers: String)
}
