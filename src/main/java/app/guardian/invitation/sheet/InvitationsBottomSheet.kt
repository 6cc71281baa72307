/*
 * Bottom sheet for one guardian's sent or received invitation, with its actions routed through the
 * view model. onViewReady inflates the layout, hands it an InvitationButtonListener and fills the
 * title, icon and texts from the guardian. Clicks become view events, which handleViewEvent turns
 * into the referral or reject-confirmation dialog. The referral dialog reports back to
 * guardianReferralListener, and attachStateObserver pushes view-model states into the binding and
 * shows their errors.
 */
package app.guardian.invitation.sheet

import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.Screen
import app.guardians.mapping.GuardianUiModel
import app.guardian.invitation.sheet.InvitationDialogEvent.DismissDialog
import app.guardian.invitation.sheet.InvitationDialogEvent.ShowReferralDialog
import app.guardians.mapping.firstName
import app.guardians.mapping.formatRelativeTime
import app.guardians.mapping.resolveMessageOrContext
import app.guardians.mapping.toLowerCaseWithLocale
import app.guardians.sheet.GuardianBottomSheet
import app.invitations.ui.ReferralDialogFragment
import app.contacts.databinding.SwitchBinding
import app.ui.binding3.BaseContactBinding
import app.contacts.callback.ContactsCallback
import app.time.relative.DateFormatter
import ui.dialogs.ConfirmDialog as ConfirmationDialogFragment
import app.ui.util.dismissDialogFragment as dismissDialog
import app.ui.util.longToast as handleError
import app.ui.util.contextOp as messageContext
import core.result.toResult
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.launchJob as observeStateAndOnEach
import app.referral.ReferralAction
import com.bradanix.list.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.core.event.ViewEvent
import arrow.core.Option
import arrow.core.Some

class InvitationsBottomSheet : GuardianBottomSheet<InvitationSheetViewModel>() {

    private var binding: BaseContactBinding? = null
    /**
     * Public so InvitationButtonListener can read the switch when accepting; it stays null until
     * onViewReady.
     */
    var checkboxBinding: SwitchBinding? = null

    private var isNotifyEnabled = false

    override val viewModel: InvitationSheetViewModel by viewModel()
    private val dateFormatter: DateFormatter by inject()
    private val clickListener: InvitationButtonListener by lazy { InvitationButtonListener(this) }

    /**
     * Given to the referral dialog as its callback; every result is tracked under
     * Screen.BottomSheet before anything else is done.
     */
    private val guardianReferralListener = object : ContactsCallback<GuardianUiModel> {
        override fun onLoaded(contacts: Option<List<GuardianUiModel>>) {
            viewModel.referralAnalytics.track(
                ReferralAction.SmsTriggeredAction,
                Screen.BottomSheet
            )

            if (contacts is Some) {
                // Each guardian's mapped phone number is joined with semicolons, so two guardians
                // give "first;second" and one guardian gives its number alone.
                val phoneNumbers = contacts.value.joinToString(separator = ";", transform = GuardianPhoneNumberMapper())
                viewModel.referralManager.showInvitationSent(
                    GUARDIANS_INVITATION_LINK,
                    phoneNumbers,
                    viewModel.firstGuardianName(contacts.value).toResult()
                )
            }
            // Dismissal is requested even when no contacts came back.
            viewModel.notifyViewEvent(DismissDialog)
        }

        override fun onFailed(contacts: Option<List<GuardianUiModel>>) {
            viewModel.referralAnalytics.track(
                ReferralAction.MoreTappedAction,
                Screen.BottomSheet
            )

            // Unlike onLoaded, a failure leaves the dialog open and passes a RetryLambda built on
            // the view model.
            if (contacts is Some) {
                viewModel.referralManager.showSendResult(
                    GUARDIANS_INVITATION_LINK,
                    viewModel.firstGuardianName(contacts.value).toResult(),
                    RetryLambda(viewModel)
                )
            }
        }

        override fun onCompleted() {
            viewModel.notifyViewEvent(DismissDialog)
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        // Inflated with no parent and not attached; addContentView below adds its root to the
        // sheet.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_invitations_bottom_sheet, null, false)
        checkboxBinding = binding?.pinButton

        binding?.setHandler(clickListener)
        addContentView(binding!!.root)

        // Called with the Option itself, so the view model is started even when no guardian is
        // set.
        viewModel.startInvitation(guardian)

        val state = guardian
        if (state is Some) {
            val guardian = state.value
            setGuardian(guardian)

            setSecondaryVisible(guardian.isActive())
            // A sent invitation takes precedence over a received one; if neither flag is set, the
            // title and icon stay as they were.
            if (guardian.isInvitationSent) setTitleAndIcon(getString(R.string.waiting_to_accept), R.color.orange_dark)
            else if (guardian.isInvitationReceived) setTitleAndIcon(getString(R.string.new_guardian_request), R.color.colorPrimary)

            binding?.setExpanded(guardian.isInvitationSent)
            binding?.setVisible(guardian.isInvitationReceived)
            binding?.setEnabled(isNotifyEnabled)

            setMessage(guardian.name)

            // Received is tested before sent. The title is null when the invitation is missing or
            // its time can't be formatted; otherwise a relative time X fills invite_received or
            // invite_sent with X in lower case.
            binding?.setTitle(when {
                guardian.isInvitationReceived -> guardian.invitation?.let { invitation ->
                    val time = resolveAlertStatus(invitation.date, dateFormatter)
                    (if (time is Some) Some(getString(R.string.invite_received, time.value)) else time).getOrNull()
                }
                guardian.isInvitationSent -> guardian.invitation?.let { invitation ->
                    val time = resolveAlertStatus(invitation.date, dateFormatter)
                    (if (time is Some) Some(getString(R.string.invite_sent, time.value)) else time).getOrNull()
                }
                else -> null
            })
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        super.handleViewEvent(viewEvent)

        // The base class sees the event first; events not listed here need nothing more from this
        // sheet.
        when (viewEvent) {
            is ShowReferralDialog -> {
                val (guardian, isAppSupported) = viewEvent
                val dialog = ReferralDialogFragment<GuardianUiModel>()

                // Any dialog already under this tag is dismissed before the new one is shown under
                // it.
                dismissDialog(GUARDIANS_REFERRAL_DIALOG_TAG)

                dialog.run {
                    contacts = listOf(guardian)
                    this.inviterName = guardian.name?.firstName()
                    showWhatsApp = isAppSupported
                    callback = guardianReferralListener

                    // Qualified because inside run the receiver is the dialog, not the sheet.
                    show(this@InvitationsBottomSheet.childFragmentManager, GUARDIANS_REFERRAL_DIALOG_TAG)
                }
            }
            is DismissDialog -> dismissDialog(GUARDIANS_REFERRAL_DIALOG_TAG)
            is ShowConfirmRejectInvitationDialog -> {
                val (guardian, message) = viewEvent
                val confirmButtonText = getString(R.string.yes)
                val cancelButtonText = getString(R.string.cancel)

                // The message arrives in the view event, built by the listener's onAccept;
                // RejectInvitationLambda, holding this sheet and the guardian, is passed as the
                // dialog's action.
                ConfirmationDialogFragment.newInstance(message, confirmButtonText, cancelButtonText, RejectInvitationLambda(this, guardian))
                    .show(childFragmentManager, CONFIRM_REJECT_INVITATION_DIALOG_TAG)
            }
        }
    }

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {

        // Each block takes a state of its type as receiver, so the state's fields are read
        // directly.
        viewStatesObserver.observeStateAndOnEach<GuardianViewState> {
            binding?.setSubtitle(phoneNumber.getOrNull())
            binding?.setChecked(isPhonebookContact.getOrNull())
        }

        viewStatesObserver.observeStateAndOnEach<ResendInvitationViewState> {
            binding?.setSharedItem(this)
            if (error is Some) showMessage(error)
        }

        viewStatesObserver.observeStateAndOnEach<RespondToInvitationViewState> {
            binding?.setShareOption(this)
            // A success closes the sheet, but the error check after it still runs.
            if (isSuccess is Some) dismiss()

            if (error is Some) showMessage(error)
        }
    }

    // Shows the resolved text of the message, if there is one.
    private fun showMessage(message: Option<String>) {
        // An empty message becomes a Left of Unit, so resolveMessageOrContext always gets an
        // Either; a long toast appears only for Some.
        val text = resolveMessageOrContext(messageContext(), message.toEither { })
        if (text is Some) handleError(text.value)
    }

    // Relative time of the given moment, in lower case.
    fun resolveAlertStatus(time: Long, formatter: DateFormatter): Option<String> {
        val relativeTime = time.formatRelativeTime(formatter)
        // An empty result from formatRelativeTime is returned unchanged.
        return if (relativeTime is Some) Some(relativeTime.value.toLowerCaseWithLocale()) else relativeTime
    }

    companion object {
        /**
         * Tag that links the referral dialog's show call to its dismiss calls.
         */
        private const val GUARDIANS_REFERRAL_DIALOG_TAG = "guardians_referral_dialog"
        private const val CONFIRM_REJECT_INVITATION_DIALOG_TAG = "confirm_reject_invitation_dialog"
        /**
         * Passed to referralManager both when sending and when showing the send result.
         */
        private const val GUARDIANS_INVITATION_LINK = "https://go.invite-link.example/in"
    }
}
