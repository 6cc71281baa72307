package app.guardian.invitation.sheet

import app.guardians.mapping.GuardianUiModel
import com.shared.app.analytics.events.AnalyticsEvent

internal class RejectInvitationLambda(
        private val viewModel: InvitationsBottomSheet,
        private val guardian: GuardianUiModel
) : (p.p.a.c) -> Unit {
    /**
     * Tracks the confirmation before launching, so the event is recorded even if the rejection
     * later fails.
     */
    override fun invoke(it: p.p.a.c) {
        val sheetViewModel = viewModel.viewModel
        sheetViewModel.invitationsAnalytics.trackEvent(AnalyticsEvent.INVITATION_REJECT_CONFIRMED)
        sheetViewModel.launch { sheetViewModel.onConfirmRejectInvitation(guardian) }
    }
}
