/*
 * Shows a bottom sheet in which a guardian's pending volunteer help can be accepted or rejected.
 * onViewReady inflates the content layout, wires the two buttons to the view model and calls init
 * with the guardian last, so the binding exists before state work starts. Each observed state
 * fills the guardian header, message, description, title and progress indicator. A
 * reject-confirmation event opens a dialog whose confirm button sends RejectHelp.
 */
package app.guardians.volunteer.help

import android.view.View
import androidx.databinding.DataBindingUtil
import ui.dialogs.ConfirmDialog as ConfirmDialogFragment
import b.b.a.a.viewmodel.observe
import com.bradanix.list.R
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.ViewJobLauncher
import app.guardians.mapping.firstName
import app.guardians.sheet.GuardianBottomSheet
import app.ui.binding.WantsToHelpBaseBinding
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class VolunteerHelpPendingFragment :
    GuardianBottomSheet<VolunteerHelpPendingViewModel>() {

    override val viewModel: VolunteerHelpPendingViewModel by inject()

    /**
     * Nullable, so the safe calls in the observer do nothing until the layout has been inflated.
     */
    private var helpBinding: WantsToHelpBaseBinding? = null

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val binding = DataBindingUtil.inflate<WantsToHelpBaseBinding>(
            layoutInflater, R.layout.layout_volunteer_help_pending, null, false
        )
        binding.apply {
            onPrimaryClick = View.OnClickListener {
                viewModel.acceptVolunteerHelp()
            }
            // RejectHelp itself is only sent from the confirm dialog in handleViewEvent.
            onSecondaryClick = View.OnClickListener {
                viewModel.handleRejectVolunteerHelp()
            }
        }
        addContentView(binding.root)
        // Assigned after addContentView, so the observer starts writing to the bound fields only
        // from here on.
        helpBinding = binding
        // Init runs only after the buttons and the binding are ready.
        viewModel.init(guardian)
    }

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.observe(VolunteerHelpPendingViewState::class) { flow ->
            flow.onEach { state ->
                with(state) {
                    // Guardian-dependent views are set only when a guardian is present; an empty
                    // Option leaves them unchanged.
                    guardian.fold({}, { guardianEntity ->
                        setGuardian(guardianEntity)
                        setSecondaryVisible(guardianEntity.isSecondaryVisible())
                        setTitleAndIcon(
                            getString(
                                R.string.is_a_volunteer,
                                guardianEntity.name?.firstName()
                            ), R.color.colorPrimary
                        )
                        setMessage(guardianEntity.name)
                    })
                    // A missing last-seen or gender/birth-year text is shown as an empty string.
                    helpBinding?.setDescription(
                        lastSeenText.fold({ "" }, { it }))
                    helpBinding?.setTitle(
                        genderBirthYearText.fold({ "" }, { it }))
                    helpBinding?.setShowProgress(isLoading)
                }
            }
        }
    }

    /**
     * Only the reject-confirmation event is handled here; every other event goes to the base
     * sheet.
     */
    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is HelpDialogState.ConfirmRejectHelpDialog -> ConfirmDialogFragment.newInstance(
                message = viewEvent.message,
                confirmButtonText = getString(R.string.yes),
                cancelButtonText = getString(R.string.cancel),
                onConfirmClick = {
                    viewModel.processAction(VolunteerHelpPendingAction.OnGuardiansAction.RejectHelp)
                }
            ).show(childFragmentManager, "confirm_reject_help_dialog")
            else -> super.handleViewEvent(viewEvent)
        }
    }

    companion object
}
