/*
 * Shows paged action UI models in a RecyclerView. Each row is inflated from a data-binding layout
 * and bound by passing its model to setState. The diff callback lets the paging adapter match rows
 * across updates by user and action, and redraw only those whose data changed.
 */
package app.actions.ui

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import b.a.a.ui.binding.ItemBinding
import app.feed.actionitem.ActionItemUiModel
import com.obromex.guardians.actions.R
import app.guardians.mapping.getLayoutInflater

class ActionsAdapter: PagingDataAdapter<ActionItemUiModel, ActionsAdapter.ActionViewHolder>(ActionDiffCallback) {

    override fun onBindViewHolder(holder: ActionsAdapter.ActionViewHolder, position: Int) {
        // getItem returns null for placeholders, and such rows are left as they are.
        getItem(position)?.let { item ->
            holder.binding.setState(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionsAdapter.ActionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: ItemBinding = DataBindingUtil.inflate(
            parent.getLayoutInflater(),
            R.layout.layout_actions_list_item,
            parent,
            false
        )
        return ActionViewHolder(binding)
    }

    class ActionViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    object ActionDiffCallback : DiffUtil.ItemCallback<ActionItemUiModel>() {
        override fun areItemsTheSame(oldItem: ActionItemUiModel, newItem: ActionItemUiModel): Boolean {
            // Identity is the pair of user id and action, so two entries of the same action by one
            // user count as the same row.
            return oldItem.userId == newItem.userId && oldItem.action == newItem.action
        }

        override fun areContentsTheSame(
            oldItem: ActionItemUiModel,
            newItem: ActionItemUiModel
        ): Boolean {
            // Relies on the model's equals, so any changed field triggers a rebind.
            return oldItem == newItem
        }
    }
}
