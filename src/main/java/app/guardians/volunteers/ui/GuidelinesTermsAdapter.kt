/*
 * Shows GuidelinesTerms entries in a RecyclerView, each row a CountItemBinding inflated from the
 * parent's layout inflater. Binding hands the whole item to setCountState. Lists arrive through
 * ListAdapter's submitList and are diffed by the nested callback.
 */
package app.guardians.volunteers.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountItemBinding as GuidelinesTermsListItem
import app.volunteer.community.GuidelinesTerms
import app.guardians.mapping.getLayoutInflater

internal class GuidelinesTermsAdapter :
    ListAdapter<GuidelinesTerms, GuidelinesTermsAdapter.GuidelinesTermsViewHolder>(GuidelinesTermsDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GuidelinesTermsViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binding = GuidelinesTermsListItem.inflate(parent.getLayoutInflater(), parent, false)
        return GuidelinesTermsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuidelinesTermsViewHolder, position: Int) {
        with(getItem(position)) { holder.binding.setCountState(this) }
    }

    class GuidelinesTermsViewHolder(val binding: GuidelinesTermsListItem) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks use equality, so a term with changed fields is seen as one row removed and
     * another inserted, not as an in-place update.
     */
    class GuidelinesTermsDiffCallback : DiffUtil.ItemCallback<GuidelinesTerms>() {
        override fun areItemsTheSame(oldItem: GuidelinesTerms, newItem: GuidelinesTerms): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GuidelinesTerms, newItem: GuidelinesTerms): Boolean {
            return oldItem == newItem
        }
    }

}
