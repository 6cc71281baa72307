/*
 * Renders GuidelinesTerms with an icon-bearing row: an IconCountItemBinding is inflated per view
 * holder and its iconCountState is set from the item at bind time. It takes the same item type as
 * GuidelinesTermsAdapter but uses a different row layout, and it diffs submitted lists through
 * ListAdapter.
 */
package app.guardians.volunteers.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconCountItemBinding as GuidelinesTermsItem
import app.volunteer.community.GuidelinesTerms
import app.guardians.mapping.getLayoutInflater

internal class TermsItemAdapter : ListAdapter<GuidelinesTerms, TermsItemAdapter.TermsItemViewHolder>(TermsItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TermsItemViewHolder {
        val binding = GuidelinesTermsItem.inflate(parent.getLayoutInflater(), parent, false)
        return TermsItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TermsItemViewHolder, position: Int) {
        with(getItem(position)) { holder.binding.setIconCountState(this) }
    }

    class TermsItemViewHolder(val binding: GuidelinesTermsItem) : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity equals full equality here, following GuidelinesTerms' own equals, so a term whose
     * content changes is animated as replaced rather than updated.
     */
    class TermsItemDiffCallback : DiffUtil.ItemCallback<GuidelinesTerms>() {
        override fun areItemsTheSame(oldItem: GuidelinesTerms, newItem: GuidelinesTerms): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GuidelinesTerms, newItem: GuidelinesTerms): Boolean {
            return oldItem == newItem
        }
    }

}
