/*
 * Binds a vertical list of guardians, one profile row each, from GuardianUiModel state.
 * onCreateViewHolder hands the constructor's formatter and five callbacks to each
 * NormalViewHolder. onBindViewHolder derives the label, flags and a relative-time description from
 * the guardian. It then attaches five DispatchClickListener instances built from that holder and
 * guardian. The diff callback matches rows by id and rebinds them when equality fails.
 */
package app.guardians.list.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.presentation.InvitationUiModel
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.formatRelativeTime
import app.guardians.mapping.getLayoutInflater
import app.guardians.mapping.toLowerCaseWithLocale
import app.time.relative.DateFormatter
import app.ui.binding3.ProfileBinding
import com.bradanix.list.R
import unnamed.DispatchClickListener

internal class GuardiansListAdapter(
  val dateTimeFormatter: DateFormatter,
  val onGuardianClick: (GuardianUiModel) -> Unit,
  val onAcceptClick: (GuardianUiModel) -> Unit,
  val onRejectClick: (GuardianUiModel) -> Unit,
  val onCallClick: (GuardianUiModel) -> Unit,
  val onRemoveClick: (GuardianUiModel) -> Unit
) : ListAdapter<GuardianUiModel, GuardiansListAdapter.NormalViewHolder>(GuardiansListAdapter.GuardianListDiffCallback()) {

  override fun onBindViewHolder(holder: NormalViewHolder, position: Int): Unit {

    // A null item leaves the holder's previous binding untouched.
    val guardian = getItem(position) ?: return
    val binding = holder.binding

    binding.apply {
      avatarWidget.setGuardian(guardian)
      // Unnamed guardians, and those without a phone, show the community help request text instead
      // of a name.
      setLabel(when {
        guardian.isUnnamed() || guardian.hasNoPhone() -> root.context.getString(R.string.community_help_request)
        else -> guardian.name
      })
      // Loading covers active guardians and invitations sent or declined; the selected state also
      // requires the guardian to be unlocked.
      setLoading(guardian.isActive() || guardian.isInviteSent() || guardian.isInviteDeclined())
      setSelected((guardian.isInviteSent() || guardian.isInviteDeclined()) && !guardian.isLocked)
      setVisible(guardian.isInvitationReceived && !guardian.isLocked)
      // Branches are checked in order, and the first true one wins even if its chain ends empty. A
      // received invitation without a date or a formattable time yields null, not the location
      // text. Each chain formats the date as relative time, lowercases it and inserts it into a
      // string resource.
      setDescription(when {
        guardian.isInvitationReceived -> guardian.invitationOption()
          .map(InvitationUiModel::date)
          .flatMap { it.formatRelativeTime(holder.dateTimeFormatter) }
          .map(String::toLowerCaseWithLocale)
          .map {
            SpannableStringBuilder().apply {
              val color = root.context.getColor(R.color.colorPrimary)
              // The builder is new, so drawStart is 0 and drawEnd equals the appended text's
              // length; a 20-character message is coloured over 0..20.
              val drawStart = length
              val drawEnd = length.plus(
                this.append(root.context.getString(R.string.invite_received, it)).length
              )
              // INCLUSIVE_EXCLUSIVE extends the colour to text later inserted at the start, but
              // not at the end.
              setSpan(ForegroundColorSpan(color), drawStart, drawEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
          }
          .map(::SpannedString)
          .orNull()
        guardian.isInvitationSent -> guardian.invitationOption()
          .map(InvitationUiModel::date)
          .flatMap { it.formatRelativeTime(holder.dateTimeFormatter) }
          .map(String::toLowerCaseWithLocale)
          .map { root.context.getString(R.string.invite_sent, it) }
          .orNull()
        // Used only when a location exists; its timestamp becomes the updated-date text.
        guardian.locationOption().isDefined() -> guardian.locationOption()
          .map { it.time }
          .flatMap { it.formatRelativeTime(holder.dateTimeFormatter) }
          .map(String::toLowerCaseWithLocale)
          .map { root.context.getString(R.string.updated_date, it) }
          .orNull()
        else -> null
      })
      setEnabled(guardian.isLocked)
      // Each listener gets a distinct integer with the same holder and guardian, and the holder
      // carries the callbacks.
      setFirstClickListener(DispatchClickListener(4, holder, guardian))
      setSecondClickListener(DispatchClickListener(0, holder, guardian))
      setFourthClickListener(DispatchClickListener(1, holder, guardian))
      setClickListener(DispatchClickListener(2, holder, guardian))
      setThirdClickListener(DispatchClickListener(3, holder, guardian))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
    val binding: ProfileBinding = DataBindingUtil.inflate(
      parent.getLayoutInflater(),
      R.layout.layout_guardians_list_normal_item,
      parent,
      false
    )
    return NormalViewHolder(
      binding,
      onGuardianClick = onGuardianClick,
      onAcceptClick = onAcceptClick,
      onRejectClick = onRejectClick,
      dateTimeFormatter = dateTimeFormatter,
      onCallClick = onCallClick,
      onRemoveClick = onRemoveClick
    )
  }

  class NormalViewHolder(
    val binding: ProfileBinding,
    val dateTimeFormatter: DateFormatter,
    @JvmField val onGuardianClick: (GuardianUiModel) -> Unit,
    @JvmField val onAcceptClick: (GuardianUiModel) -> Unit,
    @JvmField val onRejectClick: (GuardianUiModel) -> Unit,
    @JvmField val onCallClick: (GuardianUiModel) -> Unit,
    @JvmField val onRemoveClick: (GuardianUiModel) -> Unit
  ) : RecyclerView.ViewHolder(binding.root)

  /**
   * The id decides row identity, and full equality decides whether the row must be rebound.
   */
  class GuardianListDiffCallback : DiffUtil.ItemCallback<GuardianUiModel>() {

    override fun areItemsTheSame(oldItem: GuardianUiModel, newItem: GuardianUiModel): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GuardianUiModel, newItem: GuardianUiModel): Boolean {
      return oldItem == newItem
    }
  }
}
