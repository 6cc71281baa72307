/*
 * Click handler for the invitation sheet's three buttons; it reads the guardian, view model and
 * switch from the owning sheet. onAccept only asks the view model to show the reject-confirmation
 * dialog, onReject tracks and resends the invitation, and onDismiss tracks and accepts it. Each
 * handler does nothing while the sheet's guardian is empty.
 */
package app.guardian.invitation.sheet

import android.view.View
import app.analytics.Screen
import com.bradanix.list.R
import arrow.core.Some

class InvitationButtonListener(private val owner: InvitationsBottomSheet) : GuardianActionListener {

    override fun onAccept(view: View) = with(owner) {
        val state = guardian
        if (state is Some) {
            with(viewModel) {
                notifyViewEvent(ShowConfirmRejectInvitationDialog(
                    state.value,
                    stringProvider.getString(R.string.confirm_reject_invitation_msg)
                ))
            }
        }
    }

    override fun onReject(view: View) = with(owner) {
        val state = guardian
        if (state is Some) {
            with(viewModel) {
                // Tracking runs before the resend request, with whether WhatsApp is installed.
                invitationsAnalytics.invitationResent(referralManager.canReadContacts(), Screen.BottomSheet)
                resendInvitation(state.value)
            }
        }
    }

    override fun onDismiss(view: View) = with(owner) {
        val state = guardian
        if (state is Some) {
            // A missing binding or switch counts as unchecked, so the acceptance then goes out
            // with false.
            val checked = checkboxBinding?.switchView?.isChecked ?: false
            with(viewModel) {
                invitationsAnalytics.invitationAccepted(Screen.BottomSheet, checked)
                launchIo { acceptInvitation(state.value, checked) }
            }
        }
    }

}
