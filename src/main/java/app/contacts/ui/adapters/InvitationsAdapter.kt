/*
 * Shows invitations in a RecyclerView. ListAdapter diffs each new list with DiffCallback.
 * onCreateViewHolder inflates a row binding and gives it the formatter and both click callbacks.
 * onBindViewHolder fills that binding from the invitation at the position and wires up the two
 * buttons.
 */
package app.contacts.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import arrow.core.None
import arrow.core.Some
import app.contacts.databinding.ContactDetailBinding as LayoutInvitationsListItemBinding
import app.contacts.presentation.InvitationUiModel
import unnamed.InvokeClickListener
import app.guardians.mapping.formatRelativeTime
import app.time.relative.DateFormatter

class InvitationsAdapter(
    private val dateTimeDisplayFormatter: DateFormatter,
    private val onRejectClick: (InvitationUiModel) -> Unit,
    private val onUndoClick: (InvitationUiModel) -> Unit
) : ListAdapter<InvitationUiModel, InvitationsAdapter.ViewHolder>(InvitationsAdapter.DiffCallback()) {

    class ViewHolder(
        val binding: LayoutInvitationsListItemBinding,
        val dateTimeDisplayFormatter: DateFormatter,
        @JvmField val onRejectClick: (InvitationUiModel) -> Unit,
        @JvmField val onUndoClick: (InvitationUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match by userId, and contents compare by equals. An invitation that keeps its userId
     * but changes state is therefore rebound in place rather than removed and reinserted.
     */
    class DiffCallback : DiffUtil.ItemCallback<InvitationUiModel>() {
        override fun areItemsTheSame(oldItem: InvitationUiModel, newItem: InvitationUiModel): Boolean =
            oldItem.userId == newItem.userId
        override fun areContentsTheSame(oldItem: InvitationUiModel, newItem: InvitationUiModel): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutInvitationsListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, dateTimeDisplayFormatter, onRejectClick, onUndoClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invitation = getItem(position)

        with(holder.binding) {
            setContact(invitation.photo)
            setPhone(invitation.name)
            setIsSelected(invitation.isPhoneBookContact)
            // This is null when phoneNumber is null.
            setTitle(invitation.phoneNumber?.displayNumber)
            // An unformattable date is shown as an empty text
            setName(when (val relativeTime = invitation.date.formatRelativeTime(holder.dateTimeDisplayFormatter)) {
                is None -> ""
                is Some -> relativeTime.value
            })
            // The favorite flag is true only for ACCEPTED invitations; every other state clears
            // it.
            setIsFavorite(invitation.state == InvitationUiModel.InvitationState.ACCEPTED)

            // Both buttons get an InvokeClickListener built from this holder and invitation; the
            // two differ only in the integer argument.
            favoriteButton.setOnClickListener(InvokeClickListener(1, holder, invitation))

            callButton.setOnClickListener(InvokeClickListener(0, holder, invitation))
        }
    }
}
