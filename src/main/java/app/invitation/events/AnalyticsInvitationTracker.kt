package app.invitation.events

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.logEvent

class AnalyticsInvitationTracker(private val analytics: AnalyticsTarget) : InvitationTracker {
    override fun invitationsReceived(count: Int) {
        logEvent(InvitationsReceived(count), analytics)
    }

    override fun invitationSent(source: Screen, count: Int, isFavoritesUsed: Boolean, isWhatsAppInstalled: Boolean, foreverShareState: Boolean) {
        logEvent(InvitationSent(source, count, isFavoritesUsed, isWhatsAppInstalled, foreverShareState), analytics)
    }

    override fun invitationAccepted(source: Screen, foreverShareState: Boolean) {
        logEvent(InvitationAccepted(source, foreverShareState), analytics)
    }

    override fun invitationRejected(source: Screen, foreverShareState: Boolean) {
        logEvent(InvitationRejected(source, foreverShareState), analytics)
    }

    override fun invitationResent(isWhatsAppInstalled: Boolean, source: Screen) {
        logEvent(InvitationResent(isWhatsAppInstalled, source), analytics)
    }

    override fun invitationSkipped(source: Screen) {
        logEvent(InvitationSkipped(source), analytics)
    }

    override fun invitationActionSkipped() {
        logEvent(InvitationActionSkippedEvent, analytics)
    }

    override fun userFixedNumber(success: Boolean) {
        logEvent(UserFixedNumber(success), analytics)
    }

    override fun invalidNumbers(numbers: String) {
        logEvent(InvalidNumbers(numbers), analytics)
    }
}
