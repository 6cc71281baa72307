package app.profile.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.verticalDivider as addDividerItemDecoration
import app.core.recycler.clearDecorations
import app.guardians.mapping.getLayoutInflater
import app.profile.databinding.ItemsBaseBinding
import com.bradanix.profile.R

/**
 * Class representing adapter for a list of @see ProfileMenuSection
 * @property onMenuItemClick callback invoked with the menu item on which user has clicked
 */
class ProfileMenuSectionAdapter(val onMenuItemClick:(ProfileMenuItem) -> Unit):ListAdapter<ProfileMenuSection,ProfileMenuSectionAdapter.SectionViewHolder>(SectionDiffCallback()){


    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            val item = getItem(position) ?: return
            // A fresh inner adapter on every bind, so sections never share an item list.
            val adapter = ProfileMenuAdapter(holder.onMenuItemClick)
            adapter.submitList(item.items)
        // A recycled view keeps its decorations, so they are cleared first; otherwise dividers
        // would stack on each rebind.
        holder.binding.itemsRecycler.clearDecorations()
        holder.binding.itemsRecycler.addDividerItemDecoration(
            R.drawable.default_divider,
            if(item.showIcons)R.dimen.horizontal_margin_56dp else R.dimen.horizontal_margin_16dp)
            holder.binding.itemsRecycler.adapter = adapter
    }

    override fun onCreateViewHolder (
        parent: ViewGroup,
        viewType: Int
    ): SectionViewHolder {

        val layoutInflater =
            parent.getLayoutInflater()
        return ProfileMenuSectionAdapter.SectionViewHolder(
            ItemsBaseBinding.inflate(
                layoutInflater,
                parent,
                false
            ),onMenuItemClick
        )
    }

    /**
     * View holder for menu section
     * @property binding view binding to be used for binding model
     * @property onMenuItemClick handle for callback to be invoked upon menu item click
     */
    class SectionViewHolder(val binding:ItemsBaseBinding,val onMenuItemClick: (ProfileMenuItem) -> Unit): RecyclerView.ViewHolder(binding.root)

    class SectionDiffCallback :DiffUtil.ItemCallback<ProfileMenuSection>(){
        override fun areItemsTheSame(
            oldItem: ProfileMenuSection,
            newItem: ProfileMenuSection
        ): Boolean {
            // Sections have no id, so identity is full equality; any change to a section makes
            // DiffUtil treat it as removed and re-inserted, not updated.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ProfileMenuSection,
            newItem: ProfileMenuSection
        ): Boolean {
            return oldItem == newItem
        }
    }
}
