/*
 * Lists guardian sections, each row holding an optional title and a nested list of guardians.
 * Every bind creates a new GuardianListAdapter from the holder's listener and flag, submits the
 * section's guardians and attaches it. The nested rows are therefore rebuilt on each bind rather
 * than reused.
 */
package app.guardians.list.manage

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ItemsListBinding as LayoutManageGuardiansSectionLayoutBinding
import app.guardians.mapping.GuardiansSectionItem
import app.guardians.mapping.getLayoutInflater
import app.guardians.core.ui.extensions.setupList as handleRecyclerViewData
import arrow.core.Some

class SectionListAdapter(
    private val guardianActionListener: GuardianActionListener,
    private val isAppSupported: Boolean
) : ListAdapter<GuardiansSectionItem, SectionListAdapter.SectionViewHolder>(SectionListAdapter.SectionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = LayoutManageGuardiansSectionLayoutBinding
            .inflate(parent.getLayoutInflater(), parent, false)
        return SectionViewHolder(binding, guardianActionListener, isAppSupported)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val sectionItem = getItem(position) ?: return
        // A new adapter per bind, so nothing from the nested list of an earlier bind carries over.
        val adapter = GuardianListAdapter(holder.guardianActionListener, holder.isAppSupported)
        adapter.submitList(sectionItem.guardians)
        holder.binding.run {
            // Runs on every bind, before the new adapter is attached.
            itemsRecycler.handleRecyclerViewData()
            val title = sectionItem.title
            // When the title is None, setText is not called and the row keeps its current text.
            if (title is Some) {
                setText(title.value)
            }
            itemsRecycler.adapter = adapter
        }

    }

    class SectionViewHolder(
        val binding: LayoutManageGuardiansSectionLayoutBinding,
        val guardianActionListener: GuardianActionListener,
        val isAppSupported: Boolean
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks use full equality, so any change to a section counts as a different item and is
     * removed and inserted rather than updated in place.
     */
    internal class SectionDiffCallback : DiffUtil.ItemCallback<GuardiansSectionItem>() {
        override fun areItemsTheSame(
            oldItem: GuardiansSectionItem,
            newItem: GuardiansSectionItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: GuardiansSectionItem,
            newItem: GuardiansSectionItem
        ): Boolean {
            return oldItem == newItem
        }

    }
}
