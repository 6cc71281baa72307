/*
 * Shows the pending invitations list and lets the user accept all of them or continue without
 * accepting. onCreate starts a coroutine that checks for pending invitations. Each emitted
 * PendingInvitationsViewState is then drawn into the adapter and the binding. The listener sends
 * the layout's two actions to the shared view model. onCreateView must assign the lateinit binding
 * before onViewCreated or any state rendering touches it.
 */
package com.bradanix.contacts.invitations.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.contacts.databinding.ContactPickerBinding as FragmentPendingInvitationsBinding
import app.contacts.ui.adapters.InvitationsAdapter
import app.contacts.state.PendingInvitationsViewState
import app.contacts.invitations.pending.AcceptAllInvitationsCoroutine
import app.contacts.invitations.pending.CheckPendingInvitationsCoroutine
import app.contacts.invitations.pending.PendingInvitationsViewModel
import app.invitations.ui.InvitationViewActionListener
import app.invitations.ui.PendingInvitationsStateObserver
import app.invitations.ui.RejectInvitationHandler
import app.invitations.ui.UndoInvitationHandler
import app.guardians.core.ui.extensions.setupList as applyRecyclerDefaults
import app.time.relative.DateFormatter
import arrow.core.Either
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.launchJob
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import app.presentation.core.view.BaseFragment
import com.bradanix.contacts.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PendingInvitationsFragment : BaseFragment<PendingInvitationsViewModel>() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity get the same view model.
     */
    override val viewModel: PendingInvitationsViewModel by sharedViewModel()

    private val repository: DateFormatter by inject()

    /**
     * Built lazily on first use because the two handlers receive this fragment; one adapter then
     * serves the fragment instance for its whole lifetime.
     */
    private val adapter: InvitationsAdapter by lazy {
        InvitationsAdapter(
            repository,
            RejectInvitationHandler(this),
            UndoInvitationHandler(this)
        )
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPendingInvitationsBinding

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // The rendering block is wrapped in a FlowTransformer and passed to the observer, whose
        // onState is applied to each state the flow emits.
        viewStatesObserver.observe(PendingInvitationsViewState::class) { it.onEach(PendingInvitationsStateObserver(FlowTransformer {
            // The cast throws ClassCastException if any other ViewState reaches this block.
            this as PendingInvitationsViewState
            adapter.submitList(invitations)
            binding.setLoading(isLoading)

            // Without a count only a plain continue action is offered
            when (val acceptCount = numberOfAccepted) {
                is Either.Left -> {
                    binding.setEmptyState(true)
                    binding.setTitle(getString(R.string.continue_msg))
                }
                is Either.Right -> {
                    binding.setEmptyState(false)
                    // When the count is Right(3), for example, the title is the
                    // accept_all_with_count string formatted with 3.
                    binding.setTitle(getString(R.string.accept_all_with_count, acceptCount.value))
                }
            }
            binding.setSendEnabled(isAcceptLoading)
        })::onState) }
    }

    /** Holds the invitations state's rendering, which [PendingInvitationsStateObserver] runs for each state. */
    class FlowTransformer(val action: ViewState.() -> Unit)

    /**
     * Inside run, a bare adapter would mean the list's own adapter property, so the fragment's
     * adapter must be named with the qualified this.
     */
    override fun onViewCreated(view: View) = binding.contactList.run {
        applyRecyclerDefaults()
        adapter = this@PendingInvitationsFragment.adapter
        binding.setContact(listener)
    }

    /**
     * Handed to the binding in onViewCreated; onShow skips the invitations and onHide accepts all
     * of them.
     */
    private val listener = object : InvitationViewActionListener {

        override fun onShow(view: View) {
            // The skip is recorded before navigating to the invite contacts screen.
            viewModel.invitationsAnalytics.invitationActionSkipped()
            viewModel.navigateToInviteContacts()
        }

        override fun onHide(view: View) {
            // The switch is read at the moment of the tap, so toggling it afterwards does not
            // change an accept that has already been launched.
            val shareForever = binding.foreverShare.switchView.isChecked
            viewModel.launchIo(AcceptAllInvitationsCoroutine(viewModel, shareForever))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check runs in onCreate, which a fragment gets once, so recreating only the view does
        // not repeat it.
        viewModel.launchIo(CheckPendingInvitationsCoroutine(viewModel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the returned root becomes the fragment's view.
        binding = FragmentPendingInvitationsBinding.inflate(inflater)

        return binding.root
    }
}
