/*
 * Shows troubleshoot items in a RecyclerView, inflating one data-bound card layout per row.
 * ListAdapter diffs submitted lists with TroubleshootDiffCallback. On bind, each row receives its
 * item as button state, plus a new ItemClickListener that sends taps through the holder to the
 * onActionClick callback given at construction.
 */
package app.places.troubleshoot

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.databinding.SilverCardBinding
import app.guardians.mapping.getLayoutInflater
import com.obromex.guardians.troubleshoot.R

class TroubleshootAdapter(val onActionClick: (TroubleshootItem) -> Unit) : ListAdapter<TroubleshootItem, TroubleshootAdapter.TroubleshootViewHolder>(TroubleshootDiffCallback()) {

  override fun onBindViewHolder(holder: TroubleshootViewHolder, position: Int) {
    val item = getItem(position)
    holder.binding.setButtonState(item)
    // A new listener is created on every bind, so a recycled holder always reports the item it
    // currently shows.
    holder.binding.setClickListener(ItemClickListener(holder, item))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TroubleshootViewHolder {
    val layoutInflater = parent.getLayoutInflater()
    val binding = DataBindingUtil.inflate<SilverCardBinding>(layoutInflater, R.layout.layout_troubleshoot_items_list_normal, parent, false)
    return TroubleshootViewHolder(binding, onActionClick)
  }

  class TroubleshootViewHolder(val binding: SilverCardBinding, val onActionClick: (TroubleshootItem) -> Unit) : RecyclerView.ViewHolder(binding.root)

  class TroubleshootDiffCallback : DiffUtil.ItemCallback<TroubleshootItem>() {

    /**
     * Both checks use equals, so an item whose data changed counts as a removal plus an insertion
     * rather than an in-place update.
     */
    override fun areItemsTheSame(oldItem: TroubleshootItem, newItem: TroubleshootItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: TroubleshootItem, newItem: TroubleshootItem): Boolean = oldItem == newItem
  }
}
