/*
 * Shows guideline cards in a RecyclerView. Each item is bound to a TermsRecyclerBinding, and its
 * inner list of terms is filled through a new TermsItemAdapter. Items are compared by equality for
 * both identity and contents, so any change to an item makes it count as a different item.
 */
package app.guardians.volunteers.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getLayoutInflater
import app.guardians.mapping.logLocation
import app.ui.binding.TermsRecyclerBinding
import app.volunteer.community.GenericItemBase
import app.guardians.core.ui.extensions.setupList as configure

internal class VolunteerGuidelinesAdapter :
  ListAdapter<GenericItemBase, RecyclerView.ViewHolder>(GuidelinesDiffCallback()) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as GuidelinesViewHolder
    val item = getItem(position)

    viewHolder.binding.setViewModel(item)

    // When terms are absent, only a log line is written; otherwise a new inner adapter is built on
    // every bind.
    item.terms.fold(
      ifLeft = {
        logLocation("VolunteerGuidelinesItemsAdapter", "No terms present")
      },
      ifRight = { terms ->
        val termsAdapter = TermsItemAdapter().apply {
          submitList(terms)
        }

        viewHolder.binding.termsRecyclerView.apply {
          configure()
          itemAnimator = null
          adapter = termsAdapter
        }
      }
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = TermsRecyclerBinding.inflate(
      parent.getLayoutInflater(),
      parent,
      false
    )

    return GuidelinesViewHolder(binding)
  }

  internal class GuidelinesViewHolder(
    val binding: TermsRecyclerBinding
  ) : RecyclerView.ViewHolder(binding.root)

  internal class GuidelinesDiffCallback : DiffUtil.ItemCallback<GenericItemBase>() {
    /**
     * Because equality also decides identity, an edited item is removed and reinserted rather than
     * updated in place.
     */
    override fun areItemsTheSame(
      oldItem: GenericItemBase,
      newItem: GenericItemBase
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
      oldItem: GenericItemBase,
      newItem: GenericItemBase
    ): Boolean = oldItem == newItem
  }
}
