/*
 * Shows a pending volunteer request in a guardian bottom sheet with three buttons: accept, reject
 * and cancel. onViewReady inflates the button panel, wires one listener per button index and then
 * hands the guardian to the view model, whose states are rendered by attachStateObserver. Reject
 * and cancel first raise events from the listener; handleViewEvent turns them into confirm
 * dialogs, and confirming calls the matching view model action. Accept sets isAccepting, so the
 * sheet dismisses itself on stop. On dismiss, the guardian is passed to onDismissCallback.
 */
package app.volunteer.request

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import ui.dialogs.ConfirmDialog
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.ViewJobLauncher
import app.guardians.mapping.GuardianUiModel
import app.guardians.sheet.GuardianBottomSheet
import arrow.core.Option
import com.obromex.guardians.volunteers.R
import app.ui.binding.ButtonPanelBinding as LayoutPendingVolunteerRequestBinding
import b.b.a.a.viewmodel.observe
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PendingVolunteerRequestFragment : GuardianBottomSheet<PendingVolunteerRequestViewModel>() {

    /**
     * The default does nothing; a host can replace it to learn which guardian the closed sheet
     * showed.
     */
    var onDismissCallback: (Option<GuardianUiModel>) -> Unit = NoOpStateCallback

    override val viewModel: PendingVolunteerRequestViewModel by viewModel()

    /**
     * Null until onViewReady assigns it, which is why every use goes through a safe call.
     */
    private var binding: LayoutPendingVolunteerRequestBinding? = null

    /** Set once accept opens the guidelines: the sheet closes as home gives way to them, and isn't shown again. */
    var isAccepting = false

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        // Each state refreshes the panel and the hint; a None title leaves the current message
        // untouched.
        val render: PendingVolunteerRequestViewState.() -> Unit = {
            binding?.setState(this)
            updateCommunityHint(guardian)
            title.fold({ }, { setMessage(it) })
        }
        // Every collected state is cast to the pending request state before render runs.
        viewStatesObserver.observe(PendingVolunteerRequestViewState::class) { flow ->
            flow.onEach(ViewStateCollector(StateFlowMapper { render(it as PendingVolunteerRequestViewState) })::emit)
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        setTitleAndIcon(getString(R.string.community_request), R.color.carnation)
        val requestBinding = LayoutPendingVolunteerRequestBinding.inflate(layoutInflater)
        requestBinding.setPositiveClickListener(RequestButtonClickListener(0, this))
        requestBinding.setNegativeClickListener(RequestButtonClickListener(1, this))
        requestBinding.setNeutralClickListener(RequestButtonClickListener(2, this))
        val guardianState = guardian
        // binding is still null at this point, so only the secondary visibility changes here; the
        // hint text is set when a state is rendered.
        updateCommunityHint(guardianState)
        addContentView(requestBinding.root)
        binding = requestBinding
        // The view model is given the guardian only after the panel exists, so states it emits
        // have a binding to render into.
        viewModel.setGuardian(guardianState)
    }

    /**
     * Reject and cancel each open a dialog under its own tag; confirming one calls the matching
     * view model method.
     */
    override fun handleViewEvent(viewEvent: ViewEvent) {
        if (viewEvent is RequestViewEvent.ShowConfirmRejectDialog) {
            val yesLabel = getString(R.string.yes)
            val cancelLabel = getString(R.string.cancel)
            ConfirmDialog.newInstance(
                viewEvent.message,
                yesLabel,
                cancelLabel,
                onConfirmClick = { viewModel.rejectVolunteerRequest() }
            ).show(childFragmentManager, "confirm_reject_request_dialog")
        } else {
            if (viewEvent is RequestViewEvent.ShowConfirmCancelDialog) {
                val yesLabel = getString(R.string.yes)
                val cancelLabel = getString(R.string.cancel)
                ConfirmDialog.newInstance(
                    viewEvent.message,
                    yesLabel,
                    cancelLabel,
                    onConfirmClick = { viewModel.cancelVolunteerRequest() }
                ).show(childFragmentManager, "confirm_cancel_request_dialog")
            } else {
                // Any other event falls through to the base sheet.
                super.handleViewEvent(viewEvent)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // dismissAllowingStateLoss is used because the state may already be saved after onStop,
        // and a plain dismiss would then throw.
        if (isAccepting) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base dismissal, with whatever guardian the sheet holds at
        // that moment.
        onDismissCallback.invoke(guardian)
        super.onDismiss(dialog)
    }

    /**
     * With no guardian, nothing changes; community requests also show the secondary button and use
     * the community hint instead of the pending hint.
     */
    private fun updateCommunityHint(guardian: Option<GuardianUiModel>) {
        guardian.map { it.isCommunityRequest() }.fold({ }, { isCommunityRequest ->
            setSecondaryVisible(isCommunityRequest)
            val hint = if (isCommunityRequest) R.string.volunteer_community_request_hint else R.string.volunteer_request_pending_hint_text
            binding?.setTitleText(getString(hint))
        })
    }

    companion object
}

/** Handles the request buttons; [index] 0 opens the guidelines, 1 asks to reject, 2 asks to cancel. */
private class RequestButtonClickListener(
    private val index: Int,
    private val fragment: PendingVolunteerRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // If the state holds no guardian, nothing happens and isAccepting stays false.
                val viewModel = fragment.viewModel
                val state = viewModel.statesHolder
                    .stateFlowFor(PendingVolunteerRequestViewState::class).value
                state.guardian.fold({ }, { guardian ->
                    val args = bundleOf("arg_guardian_id" to guardian.guardianId)
                    // Set before navigating, so the onStop caused by the navigation already sees
                    // it.
                    fragment.isAccepting = true
                    viewModel.navigate(
                        com.bradanix.list.R.id.action_volunteer_community_guidelines_screen,
                        Option.fromNullable(args)
                    )
                })
            }
            1 -> {
                val viewModel = fragment.viewModel
                // The message is resolved here and carried in the event; the fragment shows it in
                // handleViewEvent.
                val message = viewModel.stringProvider.getString(com.bradanix.list.R.string.confirm_reject_volunteer_request_msg)
                viewModel.handleEvent(RequestViewEvent.ShowConfirmRejectDialog(message))
            }
            2 -> {
                val viewModel = fragment.viewModel
                val message = viewModel.stringProvider.getString(com.bradanix.list.R.string.confirm_cancel_help_msg)
                viewModel.handleEvent(RequestViewEvent.ShowConfirmCancelDialog(message))
            }
            else -> throw NullPointerException()
        }
    }

}

/**
 * Default dismiss callback; it ignores the guardian it is given.
 */
private object NoOpStateCallback : (Option<GuardianUiModel>) -> Unit {
    override fun invoke(item: Option<GuardianUiModel>) {
    }
}
