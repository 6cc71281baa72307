package com.bradanix.contacts.invitations.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.contacts.databinding.ContactsBinding
import app.contacts.invitations.pending.InviteContactsViewModel
import app.contacts.invitations.pending.OnContactSelectedContinuation
import app.contacts.invitations.pending.SearchContactsAction
import app.contacts.presentation.ContactListItem.ContactsViewItem
import app.contacts.state.ContactsViewState
import app.contacts.state.InvitationsViewState
import app.contacts.ui.adapters.ContactsAdapter
import app.invitations.ui.InviteContactsStateObserver
import app.invitations.ui.InviteContactsUpdateObserver
import app.presentation.core.view.BaseFragment
import arrow.core.getOrElse
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import com.bradanix.contacts.R
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.contacts.invitations.pending.InviteContactsAction
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * The phone book's contacts to invite as guardians: a tap selects or unselects a contact, continue
 * sends the selected contacts their invitations, or opens the invalid-numbers sheet when a selected
 * number is not valid.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InviteContactsFragment : BaseFragment<InviteContactsViewModel>() {

    // Kept in the invite_contacts graph's store, which the invalid-numbers sheet and the number fix share.
    override val viewModel: InviteContactsViewModel by lazy {
        resolveViewModel(InviteContactsViewModel::class, findNavController().getViewModelStoreOwner(R.id.invite_contacts).viewModelStore,
            extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope)
    }

    override val titleResId = R.string.invite_contacts

    private lateinit var binding: ContactsBinding

    private val adapter by lazy {
        ContactsAdapter { contact -> OnContactSelectedContinuation(viewModel, contact).invokeSuspend() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ContactsBinding>(inflater, R.layout.fragment_invite_contacts, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.contactsList.adapter = adapter
        binding.button.setOnClickListener {
            viewModel.launchIo { InviteContactsAction(this, viewModel, binding.foreverShare.switchView.isChecked)() }
        }
        // The whole phone book: an empty query matches every contact.
        viewModel.launchIo { SearchContactsAction(viewModel, "").invoke() }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe(ContactsViewState::class) { it.onEach(InviteContactsStateObserver(InviteContactsStateTransformer { state ->
            state as ContactsViewState
            adapter.submitList(state.contacts?.map { ContactsViewItem(it) })
            binding.setLoading(state.isLoading)
        })::onState) }
        viewStatesObserver.observe(InvitationsViewState::class) { it.onEach(InviteContactsUpdateObserver(InviteContactsUpdateTransformer { state ->
            state as InvitationsViewState
            // The binding shows its button while this flag is set: here, while a contact is selected.
            binding.setEmpty(state.isContinueButtonEnabled)
            binding.setForever(state.isForeverShareEnabled.getOrElse { false })
        })::onState) }
    }

    /** Holds the contacts state's rendering, which [InviteContactsStateObserver] runs for each state. */
    class InviteContactsStateTransformer(val action: (ViewState) -> Unit)

    /** Holds the invitations state's rendering, which [InviteContactsUpdateObserver] runs for each state. */
    class InviteContactsUpdateTransformer(val action: (ViewState) -> Unit)
}
