/*
 * Lists guardians in a RecyclerView, binding each GuardianUiModel's name, phone display number and
 * icon into a RowBinding row. Each bind installs a new GuardianClickListener holding that
 * position's guardian, so a tap reports the item last bound to the row through the constructor
 * callback.
 */
package app.guardians.select

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.getLayoutInflater
import app.guardians.select.GuardianAdapter.GuardianDiffCallback
import app.guardians.select.GuardianAdapter.GuardianViewHolder
import app.guardians.utils.toCharSequence
import app.ui.binding2.RowBinding

class GuardianAdapter(
    val onGuardianClick: (uiModel: GuardianUiModel) -> Unit
) : ListAdapter<GuardianUiModel, GuardianViewHolder>(GuardianDiffCallback()) {

    override fun onBindViewHolder(holder: GuardianViewHolder, position: Int) {
        // Skips binding when no item is returned for the position.
        val guardian = getItem(position) ?: return
        holder.binding.apply {
            setTitle(guardian.name)
            // The subtitle is null when the guardian has no phone number or no display number.
            setSubtitle(guardian.phoneNumber?.displayNumber?.toCharSequence())
            setIcon(guardian.icon)
            setClickListener(GuardianClickListener(holder, guardian))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardianViewHolder =
        RowBinding.inflate(
            parent.getLayoutInflater(),
            parent,
            false
        ).let { binding ->
            GuardianViewHolder(binding, onGuardianClick)
        }

    class GuardianViewHolder(
        val binding: RowBinding,
        val onGuardianClick: (uiModel: GuardianUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    class GuardianDiffCallback : DiffUtil.ItemCallback<GuardianUiModel>() {

        /**
         * Matching ids mean the same guardian, so an edited guardian is updated in place instead
         * of being removed and re-added.
         */
        override fun areItemsTheSame(
            oldItem: GuardianUiModel,
            newItem: GuardianUiModel
        ): Boolean = oldItem.id == newItem.id

        /**
         * Equality decides whether an already matched row needs rebinding.
         */
        override fun areContentsTheSame(
            oldItem: GuardianUiModel,
            newItem: GuardianUiModel
        ): Boolean = oldItem == newItem
    }
}
