package app.guardian.invitation.sheet

import android.view.View
import app.analytics.BottomSheet
import com.bradanix.list.R
import z.b.e as Some

class InvitationButtonListener(private val owner: InvitationsBottomSheet) : GuardianActionListener {

    /**
     * This only posts the reject-confirmation event; nothing is rejected until the dialog is
     * confirmed.
     */
    override fun onAccept(view: View) = with(owner) {
        val state = guardianState
        if (state is Some) {
            with(viewModel) {
                notifyViewEvent(ShowConfirmRejectInvitationDialog(
                    state.b_5,
                    stringProvider.getString(R.string.confirm_reject_invitation_msg)
                ))
            }
        }
    }

    override fun onReject(view: View) = with(owner) {
        val state = guardianState
        if (state is Some) {
            with(viewModel) {
                // Tracking runs before the resend request, using the current referral channel.
                invitationsAnalytics.trackResend(referralManager.referralChannel(), BottomSheet.INVITATIONS)
                resendInvitation(state.b_5)
            }
        }
    }

    override fun onDismiss(view: View) = with(owner) {
        val state = guardianState
        if (state is Some) {
            // The value is false when the switch is unchecked or its binding is not yet set.
            val checked = checkboxBinding?.switchView?.isChecked ?: false
            with(viewModel) {
                invitationsAnalytics.trackAccept(BottomSheet.INVITATIONS, checked)
                acceptInvitation(state.b_5, checked)
            }
        }
    }

}
