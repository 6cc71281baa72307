/*
 * Shows a list of community items in three row kinds, chosen by item type. How-it-works rows hold
 * a nested steps list, guidelines rows hold a nested terms list, and every other item gets a
 * switch row. The two callbacks passed to the constructor are stored on each switch row holder,
 * and per-row listener objects call them with that row's item. getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on the same type checks, because binding skips any holder of the
 * wrong kind.
 */
package app.guardians.volunteers.ui

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getLayoutInflater
import app.ui.binding.StepsActionBinding as HowItWorksListItem
import app.ui.binding.SwitchRowBinding
import app.ui.binding.TermsBinding
import app.volunteer.community.CommunityGuidelines as CommunityGuidelinesItem
import app.volunteer.community.CommunityItem
import app.volunteer.community.HowItWorksItem
import com.obromex.guardians.volunteers.R
import app.guardians.core.ui.extensions.setupList
import core.result.Result
import core.result.toResult

internal class VolunteerCommunityListAdapter(
    private val onActionClick: (CommunityItem) -> Unit,
    private val onSwitchClick: (CommunityItem, Boolean) -> Unit
) :
    ListAdapter<CommunityItem, VolunteerCommunityListAdapter.ItemViewHolder>(DiffCallback()) {

    /**
     * Codes 1 and 2 must match the branches in onCreateViewHolder; 0 covers every other item and
     * falls into its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HowItWorksItem -> 1
            is CommunityGuidelinesItem -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            1 -> HowItWorksViewHolder(
                DataBindingUtil.inflate(
                    parent.getLayoutInflater(),
                    R.layout.layout_volunteer_community_how_it_works_list_item,
                    parent,
                    false
                )
            )
            2 -> GuidelinesViewHolder(
                DataBindingUtil.inflate(
                    parent.getLayoutInflater(),
                    R.layout.layout_volunteer_community_guidelines_list_item,
                    parent,
                    false
                )
            )
            else -> OptOutViewHolder(
                DataBindingUtil.inflate(
                    parent.getLayoutInflater(),
                    R.layout.layout_volunteer_community_list_items,
                    parent,
                    false
                ), onActionClick, onSwitchClick
            )
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, viewByPosition: Int) {
        getItem(viewByPosition).let { item ->
            when (item) {
                is HowItWorksItem -> {
                    // A holder of another kind is left unbound rather than cast.
                    if (holder is HowItWorksViewHolder) {
                        holder.binding.apply {
                            setStepsState(item)
                            // A new steps adapter is built on every bind, so a recycled row never
                            // keeps the previous item's steps.
                            StepsAdapter().apply stepsAdapter@{
                                submitList(item.steps)
                                stepsRecyclerView.apply {
                                    setupList()
                                    adapter = this@stepsAdapter
                                }
                            }
                        }
                    }
                }
                is CommunityGuidelinesItem -> {
                    if (holder is GuidelinesViewHolder) {
                        holder.binding.apply {
                            setListItem(item)
                            // Same pattern as the steps row: a fresh terms adapter for each bind,
                            // holding this item's terms.
                            GuidelinesTermsAdapter().apply termsAdapter@{
                                submitList(item.terms)
                                termsRecycler.apply {
                                    setupList()
                                    adapter = this@termsAdapter
                                }
                            }
                        }
                    }
                }
                else -> {
                    if (holder is OptOutViewHolder) {
                        holder.binding.apply {
                            setListItem(item)
                            // First clears any listener left from an earlier bind of this recycled
                            // row, so setting isChecked below does not report a change for the
                            // previous item.
                            toggle.setOnCheckedChangeListener(null)
                            // A successful result with a value uses its switchState. A null value
                            // or a failure both show the switch on; for example, a failed result
                            // gives isChecked = true.
                            toggle.isChecked = when (val isChecked = item.switchState.toResult()) {
                                is Result.Success -> {
                                    isChecked.value?.switchState ?: true
                                }
                                is Result.Failure -> {
                                    true
                                }
                            }
                            holder.also {
                                // Listeners are created for each item, so every click or toggle
                                // reaches the holder's callbacks with this row's current item.
                                setClickListener(ActionClickListener(holder, item))
                                setCheckedChangeListener(OptOutCheckedChangeListener(holder, item))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Common base, so one adapter can create and bind all three holder kinds.
     */
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Keeps the adapter's callbacks so the listener classes can reach them through the holder.
     */
    internal class OptOutViewHolder(
        internal val binding: SwitchRowBinding,
        internal val onActionClick: (CommunityItem) -> Unit,
        internal val onSwitchClick: (CommunityItem, Boolean) -> Unit
    ) : ItemViewHolder(binding.root)

    internal class HowItWorksViewHolder(internal val binding: HowItWorksListItem) :
        ItemViewHolder(binding.root)

    internal class GuidelinesViewHolder(internal val binding: TermsBinding) :
        ItemViewHolder(binding.root)

    /**
     * Both checks use equality, so an item whose fields change counts as a different item: it is
     * removed and inserted rather than updated in place.
     */
    internal class DiffCallback : DiffUtil.ItemCallback<CommunityItem>() {
        override fun areItemsTheSame(
            oldItem: CommunityItem,
            newItem: CommunityItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: CommunityItem,
            newItem: CommunityItem
        ): Boolean = oldItem == newItem
    }
}
