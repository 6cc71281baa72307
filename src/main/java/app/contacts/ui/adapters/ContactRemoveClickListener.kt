/*
 * Click listener tied to one contact: each click passes that contact, fixed at construction, to
 * the callback.
 */
package app.contacts.ui.adapters

import android.view.View
import android.widget.ImageView
import app.contacts.presentation.ContactUiModel

class ContactRemoveClickListener(
    private val callback: (ContactUiModel) -> Unit,
    view: ImageView,
    holder: SelectedContactsAdapter.ViewHolder,
    private val contact: ContactUiModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(contact)
    }
}
