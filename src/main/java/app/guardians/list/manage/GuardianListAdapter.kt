/*
 * Shows one section's guardians as rows, diffed by id and then by full equality. Each holder
 * carries the adapter's action listener and isAppSupported flag. Binding fills name, number, photo
 * and control visibility from the model. It wires primary to accept, secondary to resend and
 * tertiary to remove.
 */
package app.guardians.list.manage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.CardActionsBinding as LayoutManageGuardiansListItemBinding
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.getLayoutInflater
import app.guardians.mapping.setVisible

internal class GuardianListAdapter(
    internal val guardianActionListener: GuardianActionListener,
    internal val isAppSupported: Boolean
) : ListAdapter<GuardianUiModel, GuardianListAdapter.GuardianViewHolder>(GuardianListAdapter.GuardianDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardianViewHolder {
        val binding =
            LayoutManageGuardiansListItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return GuardianViewHolder(binding, guardianActionListener, isAppSupported)
    }

    override fun onBindViewHolder(holder: GuardianViewHolder, position: Int) {
        // If no item is found at the position, the row keeps whatever it was bound to before.
        val guardian = getItem(position) ?: return
        val binding = holder.binding
        binding.setTitleText(guardian.name)
        binding.setSubtitleText(guardian.phoneNumber?.displayNumber)
        binding.setViewModel(guardian.photo)
        // The secondary control is hidden for locked guardians and, per the line below, disabled
        // when the app is not supported.
        binding.setSecondaryVisible(!guardian.isLocked)
        binding.setPrimaryVisible(guardian.isInvitationReceived)
        // Resend (hand1Image), which the binding never hides, is for the invitations the user sent.
        binding.hand1Image.setVisible(guardian.isInviteSent())
        binding.setSecondaryEnabled(holder.isAppSupported)
        // These lambdas capture this bind's guardian, and each rebind replaces them, so a recycled
        // row reports the guardian it now shows.
        binding.setTertiaryClickListener {
            holder.guardianActionListener.onRemoveClick(guardian)
        }
        binding.setPrimaryClickListener {
            holder.guardianActionListener.onAcceptClick(guardian)
        }
        binding.setSecondaryClickListener(GuardianClickListener(holder, guardian))
    }

    internal class GuardianViewHolder(
        internal val binding: LayoutManageGuardiansListItemBinding,
        internal val guardianActionListener: GuardianActionListener,
        internal val isAppSupported: Boolean
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Same id means same row, and full equality decides whether it must be rebound, so an edited
     * guardian is updated in place.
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
