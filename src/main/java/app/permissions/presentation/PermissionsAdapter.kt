/*
 * Binds AppPermission rows into views: icon, title, description, a granted marker and a tappable
 * denied text. DiffUtil matches rows by permission id and rebinds a row when any field changes.
 * Each denied text hands the whole current list to the callback.
 */
package app.permissions.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.guardians.mapping.setShown
import app.ui.permissions.AbstractPermissionBinding

internal class PermissionsAdapter(
    private val onDeniedDescriptionClicked: (List<AppPermission>) -> Unit
) : ListAdapter<AppPermission, ViewHolder>(PermissionDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder creates nothing but PermissionViewHolder.
        val holder = holder as PermissionViewHolder
        val item = getItem(position)
        val list = currentList
        val areMainPermissionsGranted = item.isGranted
        // A row counts as granted only when nothing is still waiting for background permission.
        // Example: isGranted true and isWaitingForBgPermission true gives false, so the
        // description shows and the granted marker hides.
        val isGranted = areMainPermissionsGranted && !item.isWaitingForBgPermission
        holder.binding.iconView.setImageResource(item.icon)
        holder.binding.titleView.setText(item.title)
        holder.binding.descriptionView.setText(item.description)
        holder.binding.iconView.isSelected = isGranted
        holder.binding.descriptionView.setShown(!isGranted)
        holder.binding.grantedView.setShown(isGranted)
        holder.binding.deniedView.setText(item.type)
        // Only rows already requested show the denied text, and only while denied or still waiting
        // for background permission.
        holder.binding.deniedView.setShown(item.isRequested && (!areMainPermissionsGranted || item.isWaitingForBgPermission))
        // Every row passes the whole currentList, so tapping any denied text sends all
        // permissions.
        holder.binding.deniedView.setOnClickListener(DeniedClickListener(onDeniedDescriptionClicked, list))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AbstractPermissionBinding =
            AbstractPermissionBinding.inflate(inflater, parent, false)
        return PermissionViewHolder(binding)
    }

    class PermissionViewHolder(
        val binding: AbstractPermissionBinding
    ) : ViewHolder(binding.root)

    class PermissionDiffCallback : DiffUtil.ItemCallback<AppPermission>() {
        override fun areItemsTheSame(oldItem: AppPermission, newItem: AppPermission): Boolean =
            newItem.id == oldItem.id

        /**
         * Data-class equality, so a change to any flag or resource id rebinds the row.
         */
        override fun areContentsTheSame(oldItem: AppPermission, newItem: AppPermission): Boolean =
            newItem == oldItem
    }
}
