package app.volunteer.request

import android.view.View
import app.guardians.mapping.dialNumber
import app.guardians.mapping.getAccuracyText
import app.guardians.mapping.sendSms
import app.guardians.sheet.GuardianBottomSheet
import app.presentation.core.event.ViewEvent
import app.ui.binding.PresenceActionsBinding
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe
import com.obromex.guardians.volunteers.R
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.dialogs.ConfirmDialog

/**
 * Written from its pieces (the first commit names it in ResumeRefreshLambda; its view model,
 * state, jobs and PresenceActionsBinding are the first commit's): the volunteer's sheet of a
 * request once the user who asked took the help. It shows the distance and accuracy, the
 * geocoder's address, the presence and the hint, and offers call, message, directions, follow or
 * stop following, cancel help (after a confirm) and refresh.
 */
class AcceptedVolunteerRequestBottomSheet : GuardianBottomSheet<AcceptedVolunteerRequestViewModel>() {

    override val viewModel: AcceptedVolunteerRequestViewModel by viewModel()

    private var binding: PresenceActionsBinding? = null

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.observe(AcceptedVolunteerRequestViewState::class) { flow ->
            flow.onEach { state ->
                binding?.setPresence(state)
                binding?.setLoading(state.isLoading)
                binding?.setSubtitle(state.distance.flatMap { it.distanceText.getOrNone() }.orNull())
                // The accuracy label, whose tap shows the accuracy popup.
                val accuracy = state.accuracyDetails.orNull()?.takeIf { it.label != null }
                binding?.setVisible(accuracy != null)
                binding?.subtitle?.text = accuracy?.let {
                    getAccuracyText(requireContext(), "", getString(it.label!!),
                        requireContext().getColor(it.labelColor ?: R.color.textColorPrimary)) { viewModel.showAccuracy() }
                }
                binding?.setShowPinButton(state.presenceInfo.isDefined())
                binding?.volunteerStatus?.bindPresenceInfo(state.presenceInfo.orNull(), false)
                state.guardian.fold({ }, { bindGuardian(it) })
            }
        }
        viewStatesObserver.observe(RefreshUserLocationViewState::class) { flow ->
            flow.onEach { setLoading(it.isLoading) }
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        guardian.fold({ }, { guardian ->
            setTitle(guardian.name ?: guardian.phoneNumber?.displayNumber)
            setStatus(getString(R.string.volunteer_request_accepted), R.color.carnation)
            val requestBinding = PresenceActionsBinding.inflate(layoutInflater)
            requestBinding.setOpenClickListener { viewModel.callGuardian() }
            requestBinding.setRemoveClickListener { viewModel.messageGuardian() }
            requestBinding.setCancelClickListener { viewModel.openDirections() }
            requestBinding.setActionClickListener { viewModel.toggleFollowing() }
            requestBinding.setCallClickListener { viewModel.onCancelHelpClick() }
            setOnRefreshClickListener { viewModel.refreshLocation() }
            addContentView(requestBinding.root)
            binding = requestBinding
            viewModel.setGuardian(guardian)
        })
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is VolunteerUiEffect.CallNumber -> context?.dialNumber(viewEvent.number)
            is VolunteerUiEffect.MessageNumber -> context?.sendSms(viewEvent.number)
            is VolunteerUiEffect.ShowAccuracyPopupWindow -> showMessage(viewEvent.message)
            is VolunteerUiEffect.ShowConfirmCancelHelpDialog -> ConfirmDialog.newInstance(
                viewEvent.message,
                getString(R.string.yes),
                getString(R.string.cancel),
                onConfirmClick = { viewModel.cancelHelp() }
            ).show(childFragmentManager, "confirm_cancel_help_dialog")
            // Following started: the sheet closes, so the map follows the guardian.
            AcceptedVolunteerRequestEvent.FollowingStarted -> dismissAllowingStateLoss()
            else -> super.handleViewEvent(viewEvent)
        }
    }
}
