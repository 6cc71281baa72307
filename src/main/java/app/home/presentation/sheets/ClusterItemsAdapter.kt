/*
 * Shows a mixed list of user and guardian cluster entries in a RecyclerView. ListAdapter diffs
 * each submitted list with ClusterItemDiffCallback, and getItemViewType maps each item to 0 or 1.
 * onCreateViewHolder inflates the matching data-bound card, and onBindViewHolder fills in the
 * avatar, the name, a relative-time subtitle and a click listener. Each view holder keeps the
 * shared DateFormatter and the click callback given to the adapter, so listeners built at bind
 * time reach the callbacks through the holder.
 */
package app.home.presentation.sheets

import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.cards.GuardianCardBinding
import app.binding.cards.UserCardBinding
import app.guardians.mapping.formatRelativeTime
import app.guardians.mapping.getLayoutInflater
import app.guardians.mapping.toLowerCaseWithLocale
import app.time.relative.DateFormatter
import com.bradanix.list.R

class ClusterItemsAdapter(
    private val dateTimeFormatter: DateFormatter,
    private val onUserClick: (ClusterListItem.UserItem) -> Unit,
    private val onGuardianClick: (ClusterListItem.GuardianItem) -> Unit
) : ListAdapter<ClusterListItem, ClusterItemsAdapter.BaseViewHolder>(ClusterItemDiffCallback()) {


    /**
     * The item's own type decides the holder, and it must be 0 or 1, since onCreateViewHolder
     * throws for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Type 0 is a user card. The binding is inflated without attaching it, because
            // RecyclerView adds the view itself.
            0 -> {
                val binding = DataBindingUtil.inflate<UserCardBinding>(
                    parent.getLayoutInflater(),
                    com.bradanix.home.R.layout.layout_cluster_items_list_user_item,
                    parent,
                    false
                )
                UserViewHolder(binding, dateTimeFormatter, onUserClick)
            }

            1 -> {
                val binding = DataBindingUtil.inflate<GuardianCardBinding>(
                    parent.getLayoutInflater(),
                    com.bradanix.home.R.layout.layout_cluster_items_list_guardian_item,
                    parent,
                    false
                )
                GuardianViewHolder(binding, dateTimeFormatter, onGuardianClick)
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ClusterListItem.UserItem -> {
                // If the holder is not a user holder, which happens when an item's type disagrees
                // with its class, the row is left unbound.
                val usrHolder = holder as? UserViewHolder ?: return
                val user = item.user
                usrHolder.binding.avatarView.setUser(user)
                usrHolder.binding.setNameText(user.name)
                with(usrHolder.binding.root.context) {
                    // Any step may yield nothing, such as a missing location or a failed format,
                    // and then the subtitle is null. Otherwise the lower-cased relative time fills
                    // the updated_date string.
                    val text = item.location.getOrNull()?.time?.formatRelativeTime(
                        dateTimeFormatter = usrHolder.dateTimeFormatter
                    )?.getOrNull()?.toLowerCaseWithLocale()
                        ?.let { date ->
                            getString(R.string.updated_date, date)
                        }
                    usrHolder.binding.setSubtitleText(text)
                    // The listener is rebuilt on every bind so it carries the current item, not
                    // the one the holder showed before it was recycled.
                    usrHolder.binding.setCardClickListener(ItemClickListener(usrHolder, item))
                }
            }

            is ClusterListItem.GuardianItem -> {
                // This is the same guard as for users: a mismatched holder leaves the row unbound.
                val grdHolder = holder as? GuardianViewHolder ?: return

                val guardian = item.guardian
                with(grdHolder){
                    binding.avatarView.setGuardian(guardian)
                    binding.setNameText(guardian.name)
                    binding.root.context.run {

                        // Branches are tried in order, so a received invitation wins over a sent
                        // one, and either wins over a location. Once a branch is chosen, a missing
                        // date or a failed format yields null rather than falling through to the
                        // next case.
                        val subTitle = when {
                            guardian.isInvitationReceived -> {
                                guardian.invitationOption().getOrNull()?.date?.formatRelativeTime(
                                    dateTimeFormatter = dateTimeFormatter
                                )?.getOrNull()?.toLowerCaseWithLocale()
                                    ?.let { date ->
                                        buildSpannedString {
                                            // Only the received-invitation text is coloured, using
                                            // colorPrimary.
                                            color(getColor(R.color.colorPrimary)) {
                                                append(
                                                    getString(
                                                        R.string.invite_received,
                                                        date
                                                    )
                                                )
                                            }
                                        }
                                    }
                            }

                            guardian.isInviteSent() -> {
                                guardian.invitationOption().getOrNull()?.date?.formatRelativeTime(
                                    dateTimeFormatter = dateTimeFormatter
                                )?.getOrNull()?.toLowerCaseWithLocale()
                                    ?.let { date ->
                                        val text = getString(R.string.invite_sent, date)
                                        text
                                    }
                            }

                            // This branch needs a location option that holds a value, and that
                            // location's time gives the updated_date text.
                            guardian.locationOption().isSome() -> {
                                guardian.locationOption().getOrNull()?.time?.formatRelativeTime(
                                    dateTimeFormatter = dateTimeFormatter
                                )?.getOrNull()?.toLowerCaseWithLocale()
                                    ?.let { date ->
                                        val text = getString(R.string.updated_date, date)
                                        text
                                    }
                            }

                            else -> null
                        }
                        // A null subtitle is passed as it is whenever the chosen branch built no
                        // text.
                        binding.setSubtitleText(subTitle)
                        binding.setCardClickListener(GuardianClickListener(grdHolder, item))
                    }
                }
            }

        }
    }

    /**
     * A common base lets one adapter hold both kinds of card.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class UserViewHolder(
        val binding: UserCardBinding,
        val dateTimeFormatter: DateFormatter,
        val onUserClick: (ClusterListItem.UserItem) -> Unit) : BaseViewHolder(binding.root)

    class GuardianViewHolder(
        val binding: GuardianCardBinding,
        val dateTimeFormatter: DateFormatter,
        val onGuardianClick: (ClusterListItem.GuardianItem) -> Unit
    ) : BaseViewHolder(binding.root)

    /**
     * Rows are matched by key and redrawn when the items are not equal, so a changed field under
     * the same key updates the row in place.
     */
    class ClusterItemDiffCallback : DiffUtil.ItemCallback<ClusterListItem>() {
        override fun areItemsTheSame(
            oldItem: ClusterListItem,
            newItem: ClusterListItem
        ): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(
            oldItem: ClusterListItem,
            newItem: ClusterListItem
        ): Boolean {
            return oldItem == newItem
        }

    }

}
