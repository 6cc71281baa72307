package app.profile.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getLayoutInflater
import app.profile.databinding.HeaderBaseBinding
import arrow.core.Either
import com.bradanix.profile.R

/**
 * Class representing adapter for a list of @see ProfileMenuItem
 * @property onMenuItemClick callback invoked with the menu item on which user has clicked
 */
class ProfileMenuAdapter(val onMenuItemClick:(ProfileMenuItem) -> Unit):
    ListAdapter<ProfileMenuItem, ProfileMenuAdapter.MenuItemViewHolder>(MenuItemDiffCallback()) {


    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {

        // A null item skips binding entirely.
        val item = getItem(position) ?: return
        // title holds a string resource id, resolved to text with the item view's context.
        val title = item.textResId.map { holder.itemView.context.getString(it) }
        title.applyOrNone { holder.binding.setLabel(this)}

        item.iconResId.applyOrNone { holder.binding.setBadgeCount(this)}
        item.textTintResId.applyOrNone { holder.binding.setTextRes(this) }
        item.iconTintResId.applyOrNone { holder.binding.setIconRes(this) }
        // A new listener on every bind captures the current item, so a recycled holder reports the
        // item it now shows.
        holder.binding.setItemClickListener(MenuItemClickListener(holder,item))
    }

    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): MenuItemViewHolder {

        val layoutInflater = parent.getLayoutInflater()
        return ProfileMenuAdapter.MenuItemViewHolder(
            HeaderBaseBinding.inflate(
                layoutInflater,
                parent,
                false
            ),onMenuItemClick
        )
    }
    /**
     * View holder for menu item
     * @property binding view binding to be used for binding model
     * @property onMenuItemClick handle for callback to be invoked upon menu item click
     */
    class MenuItemViewHolder(val binding:HeaderBaseBinding,val onMenuItemClick: (ProfileMenuItem) -> Unit): RecyclerView.ViewHolder(binding.root)

    class MenuItemDiffCallback :DiffUtil.ItemCallback<ProfileMenuItem>(){
        override fun areItemsTheSame(
            oldItem: ProfileMenuItem,
            newItem: ProfileMenuItem
        ): Boolean {
            // Items are matched by id only; title, icon or tint changes are caught by
            // areContentsTheSame.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProfileMenuItem,
            newItem: ProfileMenuItem
        ): Boolean {
            // Data class equality compares every field.
            return oldItem == newItem
        }
    }
}

/** Runs [block] on the value of a success; a failure does nothing. */
internal inline fun <A> Either<*, A>.applyOrNone(block: A.() -> Unit) {
    onRight(block)
}
