package app.contacts.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.databinding.LayoutSelectedContactsListItemBinding
import app.contacts.presentation.ContactUiModel
import app.guardians.mapping.getDrawableById
import app.guardians.mapping.layoutInflater
import app.guardians.mapping.loadImageSource
import app.guardians.mapping.setShown
import app.ui.textdrawable.TextDrawableFactory
import com.bradanix.contacts.R

/**
 * When onRemoveClick is null, the remove icon is hidden on every row.
 */
class SelectedContactsAdapter(
    private val onRemoveClick: ((ContactUiModel) -> Unit)?
) : ListAdapter<ContactUiModel, SelectedContactsAdapter.ViewHolder>(SelectedContactsAdapter.DiffCallback()) {

    class ViewHolder(
        val binding: LayoutSelectedContactsListItemBinding,
        val onRemoveClick: ((ContactUiModel) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<ContactUiModel>() {
        /**
         * Rows are matched by phone value only, so contacts sharing a phone value count as the
         * same item.
         */
        override fun areItemsTheSame(oldItem: ContactUiModel, newItem: ContactUiModel): Boolean =
            oldItem.phone.value == newItem.phone.value
        override fun areContentsTheSame(oldItem: ContactUiModel, newItem: ContactUiModel): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutSelectedContactsListItemBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding, onRemoveClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = getItem(position)
        holder.binding.run {
            // The placeholder is a text drawable built from displayName, or the generic contact
            // icon when displayName is null.
            contactPhotoImageView.loadImageSource(
                imageSource = contact.photo,
                placeholderImage = contact.displayName?.let {
                    TextDrawableFactory.createWithDefaults(holder.itemView.context, it)
                } ?: holder.itemView.context.getDrawableById(R.drawable.ic_contact_placeholder)
            )
            contactNameTextView.text = contact.displayName

            removeImageView.run {
                // Set on each bind so a recycled row reports its current contact. The icon is
                // shown only when a callback exists.
                holder.onRemoveClick?.let { invokeRemove ->
                    setShown(true)
                    setOnClickListener(ContactRemoveClickListener(invokeRemove, this, holder, contact))
                } ?: setShown(false)
            }
        }
    }
}
