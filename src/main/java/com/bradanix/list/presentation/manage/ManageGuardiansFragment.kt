package com.bradanix.list.presentation.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.guardians.databinding.ManageGuardiansLayout
import app.guardians.list.manage.ConfirmRemoveGuardianDialog
import app.guardians.list.manage.GuardianActionListener
import app.guardians.list.manage.ManageGuardiansViewEvent.Cancelled
import app.guardians.list.manage.ManageGuardiansViewEvent.Confirmed
import app.guardians.list.manage.ManageGuardiansViewEvent.Dismissed
import app.guardians.list.manage.ManageGuardiansViewEvent.ShowReferralDialog
import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import app.guardians.list.manage.SectionListAdapter
import app.guardians.mapping.GuardianUiModel
import app.guardians.list.mapping.firstName
import app.invitations.ui.ReferralDialogFragment
import app.contacts.callback.ContactsCallback
import app.invitations.settings.AppSettings
import app.presentation.core.event.ViewEvent
import app.presentation.core.ext.addDefaultItemDecoration
import app.presentation.core.ext.dismissDialog
import app.presentation.core.ext.showErrorAlert
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import app.presentation.core.view.BaseFragment
import com.bradanix.list.R
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.analytics.InviteSource
import app.referral.ReferralAction
import shared.analytics.screen.Screen
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

class ManageGuardiansFragment : BaseFragment<ManageGuardiansViewModel>() {

    override val viewModel: ManageGuardiansViewModel by viewModel()

    override val initialViewState: Option<Screen>
        get() = Some(Screen.ManageGuardians)

    override val titleResId = R.string.manage_guardians
    override val menuResId: Int = R.menu.menu_manage_guardians

    private lateinit var binding: ManageGuardiansLayout

    private val settings by lazy(SYNCHRONIZED) {
        getKoin().get<AppSettings>()
    }


    /**
     * Lazy because guardianActionListener is declared below; an eager initializer would run before
     * that property is set and would pass null to the adapter.
     */
    private val adapter by lazy {
        SectionListAdapter(guardianActionListener, settings.settings())
    }

    private val guardianActionListener = object : GuardianActionListener {

        override fun onResendClick(guardian: GuardianUiModel) = with(viewModel) {
            invitationsAnalytics.logInviteResent(referralManager.referralChannel(), InviteSource.ManageGuardians)
            launchJob { resendInvite(this, guardian) }
        }

        override fun onAcceptClick(guardian: GuardianUiModel) = with(viewModel) {
            invitationsAnalytics.logGuardianAction(InviteSource.ManageGuardians, false)
            launchJob { acceptGuardian(this, guardian) }
        }

        override fun onRemoveClick(guardian: GuardianUiModel) {
            doShowRemoveConfirmationDialog(guardian) {
                viewModel.apply {
                    // Guardians whose app is supported are removed and logged. Others have their
                    // invite rejected instead, with no analytics event.
                    if (guardian.isAppSupported()) {
                        invitationsAnalytics.logGuardianAction(InviteSource.ManageGuardians)
                        launchJob { removeGuardian(viewModel, guardian) }
                    } else {
                        launchJob { rejectInvite(viewModel, guardian) }
                    }
                }
            }
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {

        viewStatesObserver.observe<ManageGuardiansViewState> {
            guardiansLoading.doIfSome(binding::setIsLoading)

            // A loading error replaces the invite message with the generic error text
            val messageResId = when (errorOnLoadingGuardian) {
                is None -> R.string.guardian_invite_message
                is Some -> R.string.generic_error
            }

            // The message is always Some, so a title is set on every state update.
            Some(messageResId).map { getString(it) }.doIfSome(binding::setTitle)

            (guardiansSectionList.doIfSuccess(adapter::submit)
                .map { it.isEmpty() }.rightOr(true)).also(binding::setShowEmpty)

            // The confirmation dialog is closed only when the failed action maps to an error
            // message, and only after the alert is shown.
            errorOnActionPerformed.flatMap { errorMessageFor(it) }
                .map { showErrorAlert(it) }
                .doIfSome { closeConfirmDialog() }
        }
    }

    override fun onViewCreated(view: View) {
        // Guardians reload each time the view is created, including after the view is recreated.
        viewModel.launchJob { loadGuardians(viewModel) }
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
        // The binding must be assigned here, before onViewCreated reads binding.recyclerView.
        binding = ManageGuardiansLayout.inflate(inflater, container, false)
        initOptionsMenu()
        return binding.root
    }

    private fun initOptionsMenu() {
        setHasOptionsMenu(true)
    }

    override fun onOptionsMenuItemSelected(item: MenuItem) =
        if (item.itemId == R.id.menu_add_guardian) {
            viewModel.navigate(
                R.id.action_manage_guardians_to_invite_guardian,
                Some(bundleOf(ARG_SOURCE to InviteSource.ManageGuardians))
            )
            // Returning true marks the add-guardian item as handled, so the superclass never sees
            // it.
            true
        } else super.onOptionsMenuItemSelected(item)

    override fun onViewEvent(viewEvent: ViewEvent) {
        // Confirmed redraws every row because the adapter is not given a new list here.
        when (viewEvent) {
            is Dismissed -> closeConfirmDialog()
            is ShowReferralDialog -> showReferralDialog(viewEvent.guardian, viewEvent.isAppSupported)
            is Cancelled -> dismissReferralDialog()
            is Confirmed -> adapter.notifyDataSetChanged()
        }
    }

    private val referralListener = object : ContactsCallback<GuardianUiModel> {
        override fun onLoaded(contacts: Option<List<GuardianUiModel>>) {
            with(viewModel) {
                referralAnalytics.logAction(ReferralAction.SendTappedAction, InviteSource.ManageGuardians)
                contacts.doIfSome {
                    referralManager.sendInvite(
                        REFERRAL_URL,
                        it.joinToString(";") { guardian -> guardian.phoneNumber },
                        resolveSingleGuardianName(it)
                    )
                }
                // Cancelled is posted even when no contacts were loaded, and it dismisses the
                // referral dialog through onViewEvent.
                notifyNavigation(Cancelled)
            }
        }
        override fun onCompleted() {
            viewModel.notifyNavigation(Cancelled)
        }
        // On failure the invite goes through the share flow instead, and the dialog is not
        // dismissed here.
        override fun onFailed(contacts: Option<List<GuardianUiModel>>) {
            with(viewModel) {
                referralAnalytics.logAction(ReferralAction.MoreTappedAction, InviteSource.ManageGuardians)
                contacts.doIfSome {
                    referralManager.shareInvite(
                        REFERRAL_URL,
                        resolveSingleGuardianName(it),
                        onShareSuccessCallbackHandler = { referralManager.notifyChanged() }
                    )
                }
            }
        }
    }

    private fun showReferralDialog(guardian: GuardianUiModel, isAppSupported: Boolean) {
        // Any referral dialog already shown is dismissed first, so at most one exists under this
        // tag.
        dismissReferralDialog()
        ReferralDialogFragment<GuardianUiModel>().apply {
            contacts = listOf(guardian)
            inviterName = guardian.name?.firstName()
            showWhatsApp = isAppSupported
            callback = referralListener
        }.show(childFragmentManager, REFERRAL_DIALOG_TAG)
    }

    private fun dismissReferralDialog() = dismissDialog(REFERRAL_DIALOG_TAG)

    private fun doShowRemoveConfirmationDialog(guardian: GuardianUiModel, onRemoveClick: () -> Unit) {
        ConfirmRemoveGuardianDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_GUARDIAN, guardian) }
            // Dismiss closes the dialog directly. Confirm does not, so the dialog stays open until
            // a Dismissed event or an action error closes it.
            dismissCallback = { it.dismiss() }
            confirmCallback = { onRemoveClick() }
        }.show(childFragmentManager, CONFIRM_REMOVE_DIALOG_TAG)
    }

    private fun closeConfirmDialog() = dismissDialog(CONFIRM_REMOVE_DIALOG_TAG)

    private companion object {
        const val ARG_SOURCE = "arg_source"
        const val ARG_GUARDIAN = "arg_guardian"
        const val REFERRAL_DIALOG_TAG = "guardians_referral_dialog"
        const val CONFIRM_REMOVE_DIALOG_TAG = "confirm_remove_guardian_dialog"
        const val REFERRAL_URL = "https://go.invite.example/in"
    }
}
