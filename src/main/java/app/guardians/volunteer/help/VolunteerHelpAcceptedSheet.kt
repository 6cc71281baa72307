/*
 * Shows an accepted volunteer's help in a bottom sheet. onViewReady inflates the help layout,
 * wires its buttons to the view model and hands the volunteer over. Three observed states then
 * drive the binding and the sheet's loading indicator. View events open the remove confirmation or
 * the dialer, or close the sheet. The observers write to the binding only through helpBinding, so
 * they change nothing while it is unset.
 */
package app.guardians.volunteer.help

import android.view.View
import androidx.databinding.DataBindingUtil
import app.guardians.mapping.dialNumber
import app.guardians.mapping.firstName
import app.guardians.sheet.GuardianBottomSheet
import app.presentation.core.event.ViewEvent
import app.ui.binding.PresenceInfoBaseBinding
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe
import com.bradanix.list.R
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import ui.dialogs.ConfirmDialog

/**
 * Written (the first commit names it in ConfirmClickedHandler): the sheet of an accepted volunteer's
 * help, for the user who asked. Follow (the binding's pin button), refresh the volunteer's
 * location, call, and remove the volunteer after a confirm, which ends the help.
 */
class VolunteerHelpAcceptedSheet : GuardianBottomSheet<VolunteerHelpAcceptedViewModel>() {

    override val viewModel: VolunteerHelpAcceptedViewModel by inject()

    /**
     * Null until onViewReady has inflated the layout, and it stays null when there is no guardian;
     * the observers' safe calls then do nothing.
     */
    private var helpBinding: PresenceInfoBaseBinding? = null

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Without a guardian the sheet builds no content and the view model is never initialised.
        val volunteer = guardian.getOrNull() ?: return
        // Inflated with no parent and added to the sheet below through addContentView.
        val binding = DataBindingUtil.inflate<PresenceInfoBaseBinding>(
            layoutInflater, R.layout.layout_volunteer_help_accepted, null, false
        )
        binding.setTitle(getString(R.string.volunteer_is_helping, volunteer.name?.firstName()))
        binding.setHideActions(true)
        // The dismiss callback places the call; the primary, tertiary and plain clicks refresh the
        // location, toggle following and start the remove flow.
        binding.setOnDismiss { viewModel.callVolunteer() }
        binding.setOnPrimaryClick(View.OnClickListener { viewModel.refreshLocation() })
        binding.setOnTertiaryClick(View.OnClickListener { viewModel.toggleFollowing() })
        binding.setOnClick(View.OnClickListener { viewModel.onRemoveClick() })
        addContentView(binding.root)
        helpBinding = binding
        setTitle(volunteer.name)
        bindGuardian(volunteer)
        // Runs last, after the binding is wired, stored and bound to the volunteer.
        viewModel.init(volunteer)
    }

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.observe(VolunteerHelpAcceptedSheetViewState::class) { flow ->
            flow.onEach { state ->
                helpBinding?.setHideAction(state.canFollowGuardian)
                helpBinding?.setPinned(state.isFollowingGuardian)
                // The state's address becomes the subtitle, under the volunteer's name set as the
                // sheet's title.
                helpBinding?.setSubtitle(state.address)
            }
        }
        // Refresh progress goes to the sheet's own loading indicator, not to the binding.
        viewStatesObserver.observe(RefreshLocationState::class) { flow ->
            flow.onEach { setLoading(it.isLoading) }
        }
        viewStatesObserver.observe(RemoveVolunteerState::class) { flow ->
            // The progress takes the remove button's place while the backend answers.
            flow.onEach { helpBinding?.setHideAltAction(it.isLoading) }
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        // Confirming the dialog goes to ConfirmClickedHandler with this sheet. CallNumber does
        // nothing when the sheet has no context, and unmatched events go to the base sheet.
        when (viewEvent) {
            is PendingAction.ShowConfirmRemoveVolunteerDialog -> ConfirmDialog.newInstance(
                message = viewEvent.message,
                confirmButtonText = getString(R.string.yes),
                cancelButtonText = getString(R.string.cancel),
                onConfirmClick = ConfirmClickedHandler(this)
            ).show(childFragmentManager, CONFIRM_REMOVE_DIALOG)
            is PendingAction.CallNumber -> context?.dialNumber(viewEvent.number)
            // dismissAllowingStateLoss closes the sheet even after its state has been saved.
            PendingAction.DismissAction -> dismissAllowingStateLoss()
            else -> super.handleViewEvent(viewEvent)
        }
    }

    companion object {
        /**
         * The tag the remove confirmation is shown under in the child fragment manager.
         */
        const val CONFIRM_REMOVE_DIALOG = "confirm_remove_volunteer_dialog"
    }
}
