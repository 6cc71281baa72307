/*
 * Shows feature items in a RecyclerView, each inflated from a shared button binding. Creating a
 * view holder stores the adapter's click callback in it. Binding sets the item's icon and a new
 * click listener that passes the bound item back to that callback. DiffUtil compares whole items
 * with equals, both for identity and for contents.
 */
package app.guardians.troubleshoot.appfeatures

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getLayoutInflater
import app.guardians.databinding.SilverButtonBinding as AppFeatureListItem

class AppFeaturesAdapter(private val onActionClick: (AppFeatureItem) -> Unit) :
    ListAdapter<AppFeatureItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The cast holds because onCreateViewHolder only creates this nested ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).run {
            val item = getItem(position)
            binding.setButtonIcon(item)
            // A new listener on each bind captures the item at this position, so a recycled holder
            // reports the item it now shows, not an earlier one.
            binding.setClickListener(AppFeatureClickListener(this, item))
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.getLayoutInflater()

        val binding = AppFeatureListItem.inflate(layoutInflater, parent, false)
        return ViewHolder(binding, onActionClick)
    }

    class ViewHolder(
        val binding: AppFeatureListItem,
        val onActionClick: (AppFeatureItem) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<AppFeatureItem>() {
        /**
         * Identity uses full equality, so if any field changes, DiffUtil treats the entry as
         * removed and reinserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: AppFeatureItem, newItem: AppFeatureItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: AppFeatureItem, newItem: AppFeatureItem) =
            oldItem == newItem
    }
}
