/*
 * Shows the selected contacts as rows with an avatar, a name and an optional remove badge.
 * ListAdapter diffs each new list with DiffCallback. Every view holder gets the same nullable
 * remove callback from the adapter, and onBindViewHolder decides for each row whether the badge is
 * shown and clickable.
 */
package app.contacts.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.presentation.ContactUiModel
import app.guardians.mapping.getLayoutInflater
import app.guardians.mapping.setImageOrPlaceholder
import app.guardians.mapping.setShown
import app.contacts.databinding.InviteRowViews as LayoutSelectedContactsListItemBinding

class SelectedContactsAdapter(
    private val onRemoveClick: ((ContactUiModel) -> Unit)?
) : ListAdapter<ContactUiModel, SelectedContactsAdapter.ViewHolder>(SelectedContactsAdapter.DiffCallback()) {

    class ViewHolder(
        val binding: LayoutSelectedContactsListItemBinding,
        val onRemoveClick: ((ContactUiModel) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match by phone number, so two entries with the same number count as one item; contents
     * compare by equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<ContactUiModel>() {
        override fun areItemsTheSame(oldItem: ContactUiModel, newItem: ContactUiModel): Boolean =
            oldItem.phone.number == newItem.phone.number
        override fun areContentsTheSame(oldItem: ContactUiModel, newItem: ContactUiModel): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutSelectedContactsListItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return ViewHolder(binding, onRemoveClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = getItem(position)
        holder.binding.run {
            // Without a photo, the contact's initials are shown.
            avatarView.setImageOrPlaceholder(contact.photo, contact.displayName)
            titleView.text = contact.displayName

            badgeView.run {
                // The let block ends with setOnClickListener, which returns Unit, never null, so
                // the elvis branch runs only when onRemoveClick is null and hides the badge.
                holder.onRemoveClick?.let { invokeRemove ->
                    setShown(true)
                    // The listener captures this row's current contact; rebinding a recycled row
                    // replaces it with one for the new contact.
                    setOnClickListener(ContactRemoveClickListener(invokeRemove, this, holder, contact))
                } ?: setShown(false)
            }
        }
    }
}
