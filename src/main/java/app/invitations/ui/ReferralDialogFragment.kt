/*
 * A bottom sheet that shows a referral message naming the inviter and says whether there are one
 * or several guardians. It is set up through its public properties before it is shown. The
 * positive button passes the contact list to callback.onLoaded and the negative one to onFailed.
 * Every dismissal calls onCompleted.
 */
package app.invitations.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.contacts.callback.ContactsCallback
import app.contacts.databinding.DialogButtonsBindings
import app.presentation.core.view.BaseBottomSheetDialogFragment
import com.bradanix.contacts.R
import app.guardians.volunteers.ui.CoroutineUtils

class ReferralDialogFragment<T> : BaseBottomSheetDialogFragment() {

	var inviterName: String? = null
	var showWhatsApp: Boolean = false
	var contacts: List<T>? = null

	var callback: ContactsCallback<T>? = null

	override fun onDismiss(dialog: DialogInterface) {
		callback?.onCompleted()
		super.onDismiss(dialog)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view: View = inflater.inflate(R.layout.layout_guardians_referral_dialog, container, false)
		binding = DialogButtonsBindings.bind(view)
		return binding.rootLayout
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		contacts?.let { guardians ->
			val resId = if (guardians.size > 1) R.string.guardians else R.string.guardian
			binding.messageText.text = getString(R.string.guardians_referral_dialog_title_default, inviterName, getString(resId))
		}

		// Only the negative button's label changes; its click still reports onFailed.
		if (showWhatsApp) {
			binding.negativeButton.text = getString(R.string.other_apps_whatsapp)
		}

		binding.positiveButton.setOnClickListener {
			// Nothing is reported while contacts is null.
			contacts?.let { callback?.onLoaded(CoroutineUtils.toOption(it)) }
		}

		binding.negativeButton.setOnClickListener {
			contacts?.let { callback?.onFailed(CoroutineUtils.toOption(it)) }
		}
	}

	private lateinit var binding: DialogButtonsBindings
}
