/*
 * Shows a bottom sheet that splits the selected contacts into those whose phone number fails
 * validation and those that will be invited, and lets the user fix numbers or continue. The view
 * model comes from the view model store of the invite_contacts navigation entry, so this screen
 * works on the same state as the other screens in that graph. attachStateObserver subscribes to
 * two state types: contacts state rebuilds the sectioned list, and invitations state drives the
 * continue button and the loading indicator. Row actions go through FixContactReference and
 * RemoveContactReference, and a FixInvalidContact view event opens the phone number editing
 * dialog.
 */
@file:OptIn(KoinInternalApi::class)

package com.bradanix.contacts.invitations.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import arrow.core.Option
import arrow.core.some
import app.analytics.events.screen.Screen
import com.bradanix.contacts.R
import app.contacts.databinding.ContactsListBinding
import app.contacts.ui.adapters.InvalidContactsAdapter
import app.contacts.presentation.ContactSectionItem
import app.contacts.state.ContactsViewState
import app.contacts.state.InvitationsViewState
import app.contacts.state.InviteAction
import app.contacts.invitations.pending.InviteContactsViewModel
import app.presentation.core.event.ViewEvent
import app.guardians.core.ui.extensions.setupList as setup
import app.invitations.ui.EditContactPhoneNumberFragment
import app.invitations.ui.FixContactReference
import app.invitations.ui.InvalidContactsStateCoroutine
import app.invitations.ui.InvalidContactsStateObserver
import app.invitations.ui.RemoveContactReference
import app.ui.util.dismissDialogFragment as removeFragment
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import com.bradanix.core.presentation.views.BaseViewBottomSheetFragment
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class InvalidContactsFragment : BaseViewBottomSheetFragment<InviteContactsViewModel>() {

  // The view model is shared across the invite contacts navigation graph.
  override val viewModel: InviteContactsViewModel by lazy {
    // findNavController needs the fragment to be hosted in a NavHost, and getViewModelStoreOwner
    // throws IllegalArgumentException if invite_contacts is not on the back stack, so viewModel
    // must not be read before the fragment is attached.
    val viewModelStore =
        findNavController().getViewModelStoreOwner(R.id.invite_contacts).viewModelStore
    // Resolved through Koin's root scope with empty creation extras; this call is why the file
    // opts into KoinInternalApi.
    resolveViewModel(
        InviteContactsViewModel::class, viewModelStore,
        extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope)
  }
  /**
   * Built lazily once per fragment instance; both references receive this fragment so that row
   * actions can reach it.
   */
  private val adapter by lazy {
    InvalidContactsAdapter(FixContactReference(this), RemoveContactReference(this))
  }

  private var binding: ContactsListBinding? = null

  override val lifecycleEvents: Option<Screen>
    get() = Screen.FixNumbers.some()

  override val titleRes: Int = R.string.invite_your_guardians

  override fun attachStateObserver(viewStatesObserver: ViewStatesObserver) {
    viewStatesObserver.observe(ContactsViewState::class) { flow ->
      flow.onEach(InvalidContactsStateCoroutine(ViewStatesFlowTransform { contacts ->
        contacts as ContactsViewState
        // A null selectedContacts leaves the current list on screen unchanged.
        contacts.selectedContacts?.let { selectedContacts ->
          val list = selectedContacts.toList()
          // Invalid numbers are listed first, followed by the contacts that will be invited.
          val invalidContacts = list.filter { !it.phone.isPhoneNumberValid() }.map {
            ContactSectionItem.InvalidContactSectionItem(it)
          }

          // A section's header is added only when that section has rows, so an all-valid selection
          // shows just the second header and its contacts.
          val invalidSection = if (invalidContacts.isNotEmpty()) {
            listOf(ContactSectionItem.InvalidContactsSectionHeader(R.string.invalid_numbers)) +
                invalidContacts
          } else emptyList()

          // Valid contacts use the same row type as invalid ones; only the header above them
          // differs.
          val validContacts = list.filter { it.phone.isPhoneNumberValid() }.map {
            ContactSectionItem.InvalidContactSectionItem(it)
          }
          val validSection = if (validContacts.isNotEmpty()) {
            listOf(ContactSectionItem.InvalidContactsSectionHeader(
                R.string.invitations_will_be_sent_to)) + validContacts
          } else emptyList()

          // Each emission replaces the whole list, and an empty selection submits an empty list.
          adapter.submitList(invalidSection + validSection)
        }
      }))
    }

    viewStatesObserver.observe(InvitationsViewState::class) { flow ->
      flow.onEach(InvalidContactsStateObserver(ViewEventsFlowTransform { state ->
        state as InvitationsViewState
        // Both updates are skipped while binding is null, for example before onCreateView has run.
        binding?.setEnabled(state.isContinueButtonEnabled)
        binding?.setVisible(state.isLoading)
      })::onState)
    }
  }

  override fun onViewReady(view: View) {
    // The list is configured only if the binding and its recycler view exist at this point.
    binding?.recyclerView?.let { recyclerView ->
      recyclerView.setup()
      recyclerView.adapter = adapter
    }

    // The continue action is handed to the shared view model, which decides what happens next.
    binding?.setClickListener { viewModel.onContinueClick() }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // attachToParent is false because the fragment framework adds the returned view to the
    // container itself.
    binding = ContactsListBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewEvent(viewEvent: ViewEvent) {
    when (viewEvent) {
      InviteAction.FixInvalidContact -> {
        // Any dialog already shown under this tag is dismissed first, so repeated events do not
        // stack two editors.
        removeFragment(TAG_EDIT_CONTACT_PHONE_NUMBER_DIALOG)
        EditContactPhoneNumberFragment()
            .show(childFragmentManager, TAG_EDIT_CONTACT_PHONE_NUMBER_DIALOG)
      }
      else -> super.onViewEvent(viewEvent)
    }
  }

  /** Holds the contacts state's rendering, which [InvalidContactsStateCoroutine] runs for each state. */
  class ViewStatesFlowTransform(val block: (ViewState) -> Unit)

  /** Holds the invitations state's rendering, which [InvalidContactsStateObserver] runs for each state. */
  class ViewEventsFlowTransform(val action: (ViewState) -> Unit)

  companion object {
    const val DEFAULT_VALUE = 0
    /**
     * The same tag is used both to dismiss and to show the dialog, so both calls refer to the same
     * fragment.
     */
    private const val TAG_EDIT_CONTACT_PHONE_NUMBER_DIALOG = "edit_contact_phone_number_dialog"
  }
}
