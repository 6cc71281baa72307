/*
 * Shows a RecyclerView list of contact rows and header rows, picking the view holder by each
 * item's itemType (1 for contacts, 0 for headers). Contact rows show the name, the photo or
 * initials, the phone label, the formatted number and the selection state, and a tap passes the
 * row's ContactUiModel to the constructor's callback. ContactsDiffCallback lets ListAdapter work
 * out changes between submitted lists. It treats a contact row as the same item across a selection
 * toggle, so only its contents are rebound.
 */
package app.contacts.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.presentation.ContactListItem
import app.contacts.presentation.ContactListItem.ContactsHeaderItem
import app.contacts.presentation.ContactListItem.ContactsViewItem
import app.contacts.presentation.ContactUiModel
import app.guardians.mapping.getLayoutInflater
import app.guardians.mapping.setImageOrPlaceholder
import app.guardians.mapping.setShown
import app.contacts.databinding.ShareItemBindings as LayoutContactsListHeaderBinding
import app.contacts.databinding.ContactItemBindings as LayoutContactsListItemBinding

class ContactsAdapter(
    private val onContactSelected: (ContactUiModel) -> Unit
) : ListAdapter<ContactListItem, RecyclerView.ViewHolder>(ContactsDiffCallback()) {

    /**
     * The returned type drives onCreateViewHolder, which throws for any value other than 0 or 1.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ContactViewHolder(
                LayoutContactsListItemBinding.inflate(parent.getLayoutInflater(), parent, false),
                onContactSelected
            )
            0 -> HeaderViewHolder(
                LayoutContactsListHeaderBinding.inflate(parent.getLayoutInflater(), parent, false)
            )
            else -> throw IllegalArgumentException("")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose item is of the other kind is left unbound, so this relies on each item's
        // itemType matching its class.
        when (holder) {
            is ContactViewHolder -> {
                when (val item = getItem(position)) {
                    is ContactsViewItem -> {
                        val contact = item.contact

                        holder.binding.titleText.text = contact.displayName
                        holder.binding.leadingIcon.setShown(contact.phone.selected)
                        // Without a photo, the contact's initials are shown.
                        holder.binding.iconImage.setImageOrPlaceholder(contact.photo, contact.displayName)
                        // The listener is replaced on every bind, so a recycled holder reports the
                        // contact it now shows, not an earlier one.
                        holder.itemView.setOnClickListener {
                            holder.onContactSelected(contact)
                        }
                        holder.binding.subtitleText.text = contact.phone.label
                        holder.binding.captionText.text = contact.phone.formattedNumber
                        // The trailing icon's selected state follows the same flag that shows the
                        // leading icon.
                        holder.binding.trailingIcon.isSelected = contact.phone.selected
                    }
                    else -> Unit
                }
            }
            is HeaderViewHolder -> {
                when (val item = getItem(position)) {
                    is ContactsHeaderItem -> {
                        holder.binding.titleText.setText(item.title)
                    }
                    else -> Unit
                }
            }
        }
    }

    private class ContactViewHolder(
        val binding: LayoutContactsListItemBinding,
        val onContactSelected: (ContactUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    private class HeaderViewHolder(val binding: LayoutContactsListHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    private class ContactsDiffCallback : DiffUtil.ItemCallback<ContactListItem>() {
        /**
         * Headers never count as having the same contents, so a header that stays in place is
         * always rebound with its title.
         */
        override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
            return if (oldItem is ContactsViewItem && newItem is ContactsViewItem) {
                oldItem.contact == newItem.contact
            } else {
                false
            }
        }

        /**
         * A contact row's identity is its PhoneUiModel with the selection flag ignored, so
         * toggling selection keeps the old and new rows the same item.
         */
        override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
            return if (oldItem is ContactsHeaderItem && newItem is ContactsHeaderItem) {
                oldItem.title == newItem.title
            } else if (oldItem is ContactsViewItem && newItem is ContactsViewItem) {
                // For example, the same phone going from selected false to true gives true here,
                // while areContentsTheSame gives false because contact differs, so the row is
                // rebound rather than removed and inserted.
                oldItem.contact.phone == newItem.contact.phone.copy(selected = oldItem.contact.phone.selected)
            } else {
                false
            }
        }
    }
}
