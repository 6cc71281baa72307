/*
 * Lists invalid contacts under section headers, with view type 1 for contact rows and any other
 * view type for headers. Contact rows get their data and two click listeners through data binding.
 * Each listener is a ModelClickListener built from a number, the view holder and the contact, and
 * the holder carries the fix and remove callbacks. The diff callback matches contact rows by
 * lookupKey and all other items by equality.
 */
package app.contacts.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.presentation.ContactSectionItem
import app.contacts.presentation.ContactSectionItem.InvalidContactSectionItem
import app.contacts.presentation.ContactUiModel
import app.guardians.mapping.getLayoutInflater
import app.contacts.databinding.ShareOptionsBinding as InvalidContactItemLayoutBinding
import app.contacts.databinding.CountBinding as InvalidContactSectionHeaderLayoutBinding
import unnamed.ModelClickListener

internal class InvalidContactsAdapter(
    private val onFixClick: (ContactUiModel) -> Unit,
    private val onRemoveClick: (ContactUiModel) -> Unit
) : ListAdapter<ContactSectionItem, InvalidContactsAdapter.InvalidViewHolder>(InvalidContactsDiffCallback()) {

    /**
     * Any viewType other than 1 creates a header holder, so an unexpected type gets a header row
     * rather than an error.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvalidViewHolder {
        return when (viewType) {
            1 -> {
                InvalidItemViewHolder(
                    InvalidContactItemLayoutBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                    ),
                    onFixClick,
                    onRemoveClick
                )
            }
            else -> {
                InvalidHeaderViewHolder(
                    InvalidContactSectionHeaderLayoutBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The safe casts skip a holder of the wrong kind for its item, which leaves its views as they
     * were.
     */
    override fun onBindViewHolder(holder: InvalidViewHolder, position: Int) {
        when (val item = getItem(position)) {
            null -> Unit
            is ContactSectionItem.InvalidContactSectionItem -> {
                (holder as? InvalidItemViewHolder)?.apply {
                    binding.setData(item.contact)
                    // The listeners hold this holder, whose onFixClick and onRemoveClick are
                    // exposed as plain JVM fields.
                    binding.setFirstClickListener(ModelClickListener(1, this, item.contact))
                    binding.setSecondClickListener(ModelClickListener(0, this, item.contact))
                }
            }
            is ContactSectionItem.InvalidContactsSectionHeader -> {
                (holder as? InvalidHeaderViewHolder)?.apply {
                    binding.setCount(item.title)
                }
            }
        }
    }

    abstract class InvalidViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    class InvalidHeaderViewHolder(
        val binding: InvalidContactSectionHeaderLayoutBinding
    ) : InvalidViewHolder(binding.root)

    class InvalidItemViewHolder(
        val binding: InvalidContactItemLayoutBinding,
        @JvmField val onFixClick: (ContactUiModel) -> Unit,
        @JvmField val onRemoveClick: (ContactUiModel) -> Unit
    ) : InvalidViewHolder(binding.root)

    private class InvalidContactsDiffCallback : DiffUtil.ItemCallback<ContactSectionItem>() {
        override fun areItemsTheSame(
            oldItem: ContactSectionItem,
            newItem: ContactSectionItem
        ): Boolean {
            // Contact rows keep their identity by lookupKey: a contact whose number changes but
            // whose lookupKey stays the same is updated in place, and areContentsTheSame then
            // reports the change.
            return if (oldItem is InvalidContactSectionItem && newItem is InvalidContactSectionItem) {
                oldItem.contact.lookupKey == newItem.contact.lookupKey
            } else {
                // Other items, such as headers, match only when they are equal, so a changed
                // header is removed and inserted rather than rebound.
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(
            oldItem: ContactSectionItem,
            newItem: ContactSectionItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
