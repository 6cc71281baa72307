/*
 * Shows and manages the user's guardian list and their invitations, and sends referral invites to
 * them. The layout binding is inflated in onCreateView and read by the view-state observer and
 * onViewCreated. View states set the loading flag, the title, the empty flag, the adapter's list
 * and error toasts. Row clicks go through guardianActionListener to view-model coroutines launched
 * with launchIo. Referral and remove-confirmation dialogs live in childFragmentManager under the
 * companion's tags, so they can later be found and dismissed by tag.
 */
package com.bradanix.list.presentation.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding3.ListBaseBinding as ManageGuardiansLayout
import app.guardians.list.manage.ConfirmRemoveGuardianDialog
import app.guardians.list.manage.GuardianActionListener
import app.guardians.list.manage.ReferralState.Cancelled
import app.guardians.list.manage.ReferralState.Confirmed
import app.guardians.list.manage.ReferralState.Dismissed
import app.guardians.list.manage.ReferralState.ShowReferralDialog
import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import app.guardians.list.manage.SectionListAdapter
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.firstName
import app.invitations.ui.ReferralDialogFragment
import app.contacts.callback.ContactsCallback
import app.invitations.InvitationsView as AppSettings
import app.presentation.core.event.ViewEvent
import app.guardians.core.ui.extensions.setupList as addDefaultItemDecoration
import app.ui.util.dismissDialogFragment as dismissDialog
import app.ui.util.longToast as showErrorAlert
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import app.presentation.core.view.BaseFragment
import com.bradanix.list.R
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics.Screen as InviteSource
import app.referral.ReferralAction
import app.analytics.events.screen.Screen
import app.guardians.list.manage.ReloadGuardiansAction
import app.guardians.list.manage.isAccepted
import app.guardians.list.manage.rejectInviteCoroutine
import app.guardians.list.manage.removeGuardianCoroutine
import app.guardians.list.manage.resendInviteCoroutine
import core.result.onSuccess
import core.result.map
import core.result.orNull
import core.result.toResult
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

class ManageGuardiansFragment : BaseFragment<ManageGuardiansViewModel>() {

    override val viewModel: ManageGuardiansViewModel by viewModel()

    override fun screenData(): Option<Screen> = Some(Screen.ManageGuardians)

    override val titleResId = R.string.manage_guardians
    override val menuResId: Int = R.menu.menu_manage_guardians

    /**
     * Set in onCreateView; reading it before that throws, so state observation and onViewCreated
     * rely on the view having been created.
     */
    private lateinit var binding: ManageGuardiansLayout

    /**
     * Resolved from Koin on first use; its canReadContacts result is passed to the adapter once,
     * when the adapter is built.
     */
    private val settings by lazy(SYNCHRONIZED) {
        getKoin().get<AppSettings>()
    }


    /**
     * Lazy because guardianActionListener is declared below; the adapter is built on first access,
     * after construction has set the listener.
     */
    private val adapter by lazy {
        SectionListAdapter(guardianActionListener, settings.canReadContacts())
    }

    private val guardianActionListener = object : GuardianActionListener {

        override fun onResendClick(guardian: GuardianUiModel): Unit = with(viewModel) {
            invitationsAnalytics.invitationResent(referralManager.canReadContacts(), InviteSource.ManageGuardians)
            launchIo { resendInviteCoroutine(guardian) }
        }

        override fun onAcceptClick(guardian: GuardianUiModel) = with(viewModel) {
            invitationsAnalytics.invitationAccepted(InviteSource.ManageGuardians, false)
            onAcceptGuardianClicked(guardian)
        }

        // Removal happens only after the user confirms in the dialog. An accepted guardian is
        // removed and an analytics event is sent. A pending invite is rejected with no analytics
        // event.
        override fun onRemoveClick(guardian: GuardianUiModel) {
            doShowRemoveConfirmationDialog(guardian) {
                viewModel.apply {
                    if (guardian.isAccepted()) {
                        invitationsAnalytics.invitationRejected(InviteSource.ManageGuardians, false)
                        launchIo { removeGuardianCoroutine(guardian) }
                    } else {
                        launchIo { rejectInviteCoroutine(guardian) }
                    }
                }
            }
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {

        viewStatesObserver.observe<ManageGuardiansViewState> { with(it) {
            // The loading flag is updated only when the state carries Some; None leaves the
            // previous value on screen.
            guardiansLoading.onSome(binding::setIsLoading)

            // A loading error replaces the invite message with the generic error text
            val messageResId = when (errorOnLoadingGuardian) {
                is None -> R.string.guardian_invite_message
                is Some -> R.string.generic_error
            }

            // Wrapping the id in Some means the title is set on every emitted state.
            Some(messageResId).map { getString(it) }.onSome(binding::setTitle)

            (guardiansSectionList.onSuccess(adapter::submitList)
                .map { it.isEmpty() }.orNull() ?: true).also(binding::setShowEmpty)

            // When an action error resolves to text, it is shown as a long toast and the
            // remove-confirmation dialog is closed.
            errorOnActionPerformed.flatMap { observeText(it) }
                .map { showErrorAlert(it) }
                .onSome { closeConfirmDialog() }
        } }
    }

    override fun onViewCreated(view: View) {
        viewModel.loadGuardians()
        // Inside run, adapter is the RecyclerView's property, so the fragment's lazy adapter must
        // be named through this@ManageGuardiansFragment.
        binding.recyclerView.run {
            addDefaultItemDecoration()
            adapter = this@ManageGuardiansFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageGuardiansLayout.inflate(inflater, container, false)
        initOptionsMenu()
        return binding.root
    }

    private fun initOptionsMenu() {
        setHasOptionsMenu(true)
    }

    /**
     * Returns true to consume the add-guardian item and navigates with ARG_SOURCE set to the
     * ManageGuardians source; other items go to the base class.
     */
    override fun handleMenuItem(item: MenuItem) =
        if (item.itemId == R.id.menu_add_guardian) {
            viewModel.navigate(
                R.id.action_manage_guardians_to_invite_guardian,
                Some(bundleOf(ARG_SOURCE to InviteSource.ManageGuardians))
            )
            true
        } else super.handleMenuItem(item)

    override fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is Dismissed -> closeConfirmDialog()
            is ShowReferralDialog -> showReferralDialog(viewEvent.guardian, viewEvent.isAppSupported)
            is Cancelled -> dismissReferralDialog()
            is Confirmed -> adapter.notifyDataSetChanged()
        }
    }

    /**
     * Receives the outcomes of the referral dialog. Loaded and completed outcomes post Cancelled,
     * which onViewEvent turns into dismissing the referral dialog. A failed outcome posts nothing,
     * so the dialog stays open.
     */
    private val referralListener = object : ContactsCallback<GuardianUiModel> {
        override fun onLoaded(contacts: Option<List<GuardianUiModel>>) {
            with(viewModel) {
                referralAnalytics.track(ReferralAction.SmsTriggeredAction, InviteSource.ManageGuardians)
                contacts.onSome {
                    // Numbers are joined with ';', and a guardian with no number adds an empty
                    // entry: numbers "A" and null give "A;".
                    referralManager.showInvitationSent(
                        REFERRAL_URL,
                        it.joinToString(";") { guardian -> guardian.phoneNumber?.number.orEmpty() },
                        guardianNameToSpeak(it).toResult()
                    )
                }
                notifyViewEvent(Cancelled)
            }
        }
        override fun onCompleted() {
            viewModel.notifyViewEvent(Cancelled)
        }
        override fun onFailed(contacts: Option<List<GuardianUiModel>>) {
            with(viewModel) {
                referralAnalytics.track(ReferralAction.MoreTappedAction, InviteSource.ManageGuardians)
                contacts.onSome {
                    // Passes a ReloadGuardiansAction built from the view model, as the send-result
                    // action.
                    referralManager.showSendResult(
                        REFERRAL_URL,
                        guardianNameToSpeak(it).toResult(),
                        ReloadGuardiansAction(this)
                    )
                }
            }
        }
    }

    private fun showReferralDialog(guardian: GuardianUiModel, isAppSupported: Boolean) {
        // Any referral dialog already open is dismissed first, so at most one exists under the
        // tag.
        dismissReferralDialog()
        ReferralDialogFragment<GuardianUiModel>().apply {
            contacts = listOf(guardian)
            // Null when the guardian has no name.
            inviterName = guardian.name?.firstName()
            showWhatsApp = isAppSupported
            callback = referralListener
        }.show(childFragmentManager, REFERRAL_DIALOG_TAG)
    }

    private fun dismissReferralDialog() = dismissDialog(REFERRAL_DIALOG_TAG)

    /**
     * The confirm callback only runs onRemoveClick and does not dismiss the dialog. The dialog is
     * closed through closeConfirmDialog, on the Dismissed event or after an action error.
     */
    private fun doShowRemoveConfirmationDialog(guardian: GuardianUiModel, onRemoveClick: () -> Unit) {
        ConfirmRemoveGuardianDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_GUARDIAN, guardian) }
            onDismissCallback = { it.dismiss() }
            onConfirmCallback = { onRemoveClick() }
        }.show(childFragmentManager, CONFIRM_REMOVE_DIALOG_TAG)
    }

    private fun closeConfirmDialog() = dismissDialog(CONFIRM_REMOVE_DIALOG_TAG)

    /**
     * The dialog tags are how show and dismiss calls find the same fragment. REFERRAL_URL is sent
     * with both referral-manager calls.
     */
    private companion object {
        const val ARG_SOURCE = "arg_source"
        const val ARG_GUARDIAN = "arg_guardian"
        const val REFERRAL_DIALOG_TAG = "guardians_referral_dialog"
        const val CONFIRM_REMOVE_DIALOG_TAG = "confirm_remove_guardian_dialog"
        const val REFERRAL_URL = "https://go.invite.example/in"
    }
}
