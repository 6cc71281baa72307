/*
 * Backs a horizontal RecyclerView row that holds guardian avatars, an expand button and an invite
 * button, choosing a holder for each ListItem subtype. getItemViewType maps each subtype to a view
 * type. onCreateViewHolder inflates the matching layout and narrows its side margins through
 * applyMargins and computeListWidth. onBindViewHolder wires in the click callbacks from the
 * constructor. The diff callback lets submitted lists animate guardian rows by id.
 */
package app.guardians.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.ListItem
import app.guardians.mapping.getLayoutInflater
import app.ui.binding3.AbstractAvatarBinding
import app.ui.binding3.ActionButtonBinding
import app.ui.binding3.ButtonBinding
import com.bradanix.list.R

internal class GuardiansHorizontalAdapter(
  val onGuardianClick: (GuardianUiModel) -> Unit,
  val onExpandClick: (View) -> Unit,
  val onInviteClick: (View) -> Unit
) : ListAdapter<ListItem, GuardiansHorizontalAdapter.BaseViewHolder>(GuardiansHorizontalAdapter.GuardianHorizontalDiffCallback()) {

  // Shrinks the horizontal margins so that all items fit when the list is wider than the screen.
  fun applyMargins(params: MarginLayoutParams, context: Context, margin: Int) {
    // The offset is half the overflow divided among the items, so the start and end margins
    // together absorb it. With a 1080px screen, a 1280px list and 4 items, offset = 200 / 4 / 2 =
    // 25, and a 40px margin becomes 15px. Integer division truncates, and when the list fits, the
    // offset stays 0.
    var offset = 0
    if (context.resources.displayMetrics.run { widthPixels } < computeListWidth(context)) {
      offset = (computeListWidth(context) - context.resources.displayMetrics.run { widthPixels }) / itemCount / 2
    }
    val marginValue = margin - offset
    // Top and bottom margins are read first and written back unchanged, so only the horizontal
    // margins change.
    val topMargin = params.topMargin
    val bottomMargin = params.bottomMargin
    params.apply {
      setMarginStart(marginValue)
      this.topMargin = topMargin
      setMarginEnd(marginValue)
      this.bottomMargin = bottomMargin
    }
  }

  /**
   * Expected total width is one bubble-with-margin dimension per current item plus the screen's
   * horizontal margin on both sides. For example, 4 items of 300px with 40px margins give 1200 +
   * 80 = 1280.
   */
  fun computeListWidth(context: Context): Int {
    val guardianSize = context.resources.getDimensionPixelSize(R.dimen.home_screen_bubble_size_with_margin)
    val guardianListSize = guardianSize.times(itemCount)
    val margin = context.resources.getDimensionPixelSize(R.dimen.normal_screen_horizontal_margin) * 2

    return guardianListSize + margin
  }

  companion object {
    private const val VIEW_TYPE_DATA = 0
    private const val VIEW_TYPE_LOADING = 1
    private const val VIEW_TYPE_INVITE = 2
  }

  /**
   * The when is exhaustive over the three ListItem subtypes, and Divider rows get the invite view
   * type.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is ListItem.GuardianItem -> VIEW_TYPE_DATA
      is ListItem.Loading -> VIEW_TYPE_LOADING
      is ListItem.Divider -> VIEW_TYPE_INVITE
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // The as? casts turn the binding into a no-op, instead of a crash, if a holder of the wrong
    // type arrives for an item.
    when (val item = getItem(position)) {
      is ListItem.GuardianItem -> (holder as? GuardianViewHolder)?.let { viewHolder ->
        val guardian = item.guardian
        val clickAction = onGuardianClick

        // The guardian id is stored as the root view's tag.
        viewHolder.binding.root.tag = guardian.id
        viewHolder.binding.avatarWidget.setGuardian(guardian)
        // A new listener is built on every bind and captures the guardian bound now, so a recycled
        // view never reports a previous guardian.
        viewHolder.binding.root.setOnClickListener(GuardianClickListener(clickAction, guardian))
      }
      is ListItem.Loading -> (holder as? ExpandViewHolder)?.let { viewHolder ->
        viewHolder.binding.clickListener = ViewInvokeListener(onExpandClick)
      }
      is ListItem.Divider -> (holder as? InviteViewHolder)?.let { viewHolder ->
        viewHolder.binding.clickListener = ViewClickListener(onInviteClick)
      }
    }
  }

  /**
   * Each branch inflates with attachToRoot false, as RecyclerView requires, then passes the
   * layout's own start margin to applyMargins. Margins are fixed here using itemCount at creation
   * time and are not recomputed on rebind.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      VIEW_TYPE_DATA -> {
        val binding: AbstractAvatarBinding = DataBindingUtil.inflate<AbstractAvatarBinding>(
          parent.getLayoutInflater(),
          R.layout.layout_guardians_horizontal_list_item,
          parent,
          false
        ).apply {
          val params = rootLayout.layoutParams as? MarginLayoutParams

          // The margin passed is the freshly inflated start margin, so applyMargins always starts
          // from the layout value rather than from an already shrunk one.
          params?.let { params ->
            applyMargins(params, parent.context, rootLayout.layoutParams.let { if (it is MarginLayoutParams) it.marginStart else 0 })
          }
        }
        GuardianViewHolder(binding)
      }
      VIEW_TYPE_LOADING -> {
        val binding: ButtonBinding = DataBindingUtil.inflate<ButtonBinding>(
          parent.getLayoutInflater(),
          R.layout.layout_guardians_horziontal_list_expand_item,
          parent,
          false
        ).apply {
          val params = rootLayout.layoutParams as? MarginLayoutParams

          params?.let { params ->
            applyMargins(params, parent.context, rootLayout.layoutParams.let { if (it is MarginLayoutParams) it.marginStart else 0 })
          }
        }
        ExpandViewHolder(binding)
      }
      else -> {
        val binding: ActionButtonBinding = DataBindingUtil.inflate<ActionButtonBinding>(
          parent.getLayoutInflater(),
          R.layout.layout_guardians_horziontal_list_invite_item,
          parent,
          false
        ).apply {
          val params = rootLayout.layoutParams as? MarginLayoutParams

          params?.let { params ->
            applyMargins(params, parent.context, rootLayout.layoutParams.let { if (it is MarginLayoutParams) it.marginStart else 0 })
          }
        }
        InviteViewHolder(binding)
      }
    }
  }

  abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  class GuardianViewHolder(val binding: AbstractAvatarBinding) : BaseViewHolder(binding.root)
  class ExpandViewHolder(val binding: ButtonBinding) : BaseViewHolder(binding.root)
  class InviteViewHolder(val binding: ActionButtonBinding) : BaseViewHolder(binding.root)

  class GuardianHorizontalDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    /**
     * Guardian rows are matched by id, so an edited guardian is updated in place; Loading and
     * Divider rows fall back to equality.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
      return when {
        oldItem is ListItem.GuardianItem && newItem is ListItem.GuardianItem -> {
          oldItem.guardian.id == newItem.guardian.id
        }
        else -> oldItem == newItem
      }
    }

    /**
     * Equality decides whether a matched row must be rebound.
     */
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
      return oldItem == newItem
    }
  }
}
