package app.guardians.list.manage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.databinding.LayoutManageGuardiansListItemBinding
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.getLayoutInflater
import app.text.formatPhoneNumber

internal class GuardianListAdapter(
    internal val guardianActionListener: GuardianActionListener,
    internal val isAppSupported: Boolean
) : ListAdapter<GuardianUiModel, GuardianListAdapter.GuardianViewHolder>(GuardianListAdapter.GuardianDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardianViewHolder {
        val binding =
            LayoutManageGuardiansListItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return GuardianViewHolder(binding, guardianActionListener, isAppSupported)
    }

    /**
     * Listeners are rebuilt on every bind, so a recycled holder reports the guardian it shows now,
     * not one it showed earlier.
     */
    override fun onBindViewHolder(holder: GuardianViewHolder, position: Int) {
        val guardian = getItem(position) ?: return
        val binding = holder.binding
        binding.titleText = guardian.name
        // Null when there is no phone or no display number.
        binding.subtitleText  = guardian.phone?.displayNumber?.formatPhoneNumber()
        binding.viewModel = guardian.status
        binding.isSecondaryVisible = guardian.isSecondaryVisible
        binding.isPrimaryVisible = guardian.isPrimaryVisible
        // The secondary button is enabled only when isAppSupported was true when the adapter was
        // built.
        binding.isSecondaryEnabled = holder.isAppSupported
        binding.tertiaryClickListener = View.OnClickListener {
            holder.guardianActionListener.onRemoveClick(guardian)
        }
        binding.primaryClickListener = View.OnClickListener {
            holder.guardianActionListener.onAcceptClick(guardian)
        }
        binding.secondaryClickListener = GuardianClickListener(holder, guardian)
    }

    internal class GuardianViewHolder(
        internal val binding: LayoutManageGuardiansListItemBinding,
        internal val guardianActionListener: GuardianActionListener,
        internal val isAppSupported: Boolean
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match by id, so a guardian whose other fields change is updated in place rather than
     * removed and re-added.
     */
    internal class GuardianDiffCallback : DiffUtil.ItemCallback<GuardianUiModel>() {
        override fun areItemsTheSame(
            oldItem: GuardianUiModel,
            newItem: GuardianUiModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: GuardianUiModel,
            newItem: GuardianUiModel
        ): Boolean {
            return oldItem == newItem
        }

    }
}
