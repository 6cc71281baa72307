/*
 * Shows HowItWorksStep entries in a RecyclerView, each row a HeaderItemBinding inflated from the
 * parent's inflater whose item variable receives the step at bind time. Lists arrive through
 * ListAdapter's submitList and are diffed on a background thread before rows update.
 */
package app.guardians.volunteers.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderItemBinding as StepsListItem
import app.volunteer.community.HowItWorksStep
import app.guardians.mapping.getLayoutInflater

internal class StepsAdapter : ListAdapter<HowItWorksStep, StepsAdapter.StepsViewHolder>(StepsDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StepsViewHolder {
        val binding = StepsListItem.inflate(parent.getLayoutInflater(), parent, false)
        return StepsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepsViewHolder, position: Int) {
        // getItem reads the currently submitted list, so position must be below itemCount.
        with(getItem(position)) { holder.binding.setItem(this) }
    }

    class StepsViewHolder(val binding: StepsListItem) : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity and contents both use equality, so an edited step is never rebound in place;
     * DiffUtil removes the old row and inserts a new one.
     */
    class StepsDiffCallback : DiffUtil.ItemCallback<HowItWorksStep>() {
        override fun areItemsTheSame(oldItem: HowItWorksStep, newItem: HowItWorksStep): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HowItWorksStep, newItem: HowItWorksStep): Boolean {
            return oldItem == newItem
        }
    }

}
