/*
 * A bottom sheet for correcting an invalid contact's phone number. It works on the
 * InviteContactsViewModel stored with the invite_contacts navigation graph, so it sees the same
 * state as that graph's other screens. State updates fill the field with the invalid contact's
 * number and show its validation message. The button submits the typed number on an IO coroutine
 * and closes the sheet.
 */
@file:OptIn(KoinInternalApi::class)

package app.invitations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.contacts.databinding.PhoneNumberBinding
import app.contacts.invitations.pending.InviteContactsViewModel
import app.contacts.invitations.pending.OnDoneEditInviteRequestContinuation
import app.contacts.state.EditInviteRequestViewState as InviteRequestViewState
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import com.bradanix.contacts.R
import app.contacts.presentation.ContactUiModel
import app.contacts.presentation.PhoneUiModel as Phone
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe as observeStateAndOnEach
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import presentation.core.viewmodel.BaseViewModel

class EditContactPhoneNumberFragment : BaseStatefulBottomSheetDialogFragment<BaseViewModel>() {

	// Shared with the other screens of the invite_contacts navigation graph.
	private val inviteContactsViewModel: InviteContactsViewModel by lazy {
		// Lazy because findNavController needs the fragment attached to a navigation host and the
		// graph on the back stack; resolving earlier would throw.
		val viewModelStore = findNavController().getViewModelStoreOwner(R.id.invite_contacts).viewModelStore
		resolveViewModel(InviteContactsViewModel::class, viewModelStore,
			extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope)
	}

	override val viewModel: BaseViewModel get() = inviteContactsViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.layout_edit_contact_phone_number, container, false)
		return binding?.root
	}

	override fun onViewReady(view: View) {
		binding?.setClickListener {
			// A null text submits nothing, but the sheet is still dismissed below.
			binding?.phoneNumberEditText?.text?.let { phone ->
				inviteContactsViewModel.launchIo {
					OnDoneEditInviteRequestContinuation(
						inviteContactsViewModel,
						phone.toString()
					).invokeSuspend()
				}
			}
			// Dismissal does not wait for the launched submission to finish.
			dismiss()
		}
	}

	override fun attachStateObserver(viewStatesObserver: ViewStatesObserver) {
		viewStatesObserver.observeStateAndOnEach<InviteRequestViewState> {
			// The field is only overwritten when the state holds an invalid contact. The setText
			// below passes null, clearing the message, when there is no contact or no validation
			// error.
			it.invalidContact.map(ContactUiModel::phone).orNull()?.let { phone ->
				binding?.phoneNumberEditText?.setText(phone.number)
			}
			binding?.setText(
				it.invalidContact.map(ContactUiModel::phone)
					.flatMap(Phone::validationErrorMessage).orNull()
			)
		}
	}

	private var binding: PhoneNumberBinding? = null
}
