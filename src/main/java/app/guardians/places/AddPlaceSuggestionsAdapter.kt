/*
 * Shows suggestion items in a RecyclerView through a ListAdapter, and DiffUtil compares items by
 * plain equality. Each view holder carries the click callback given to the adapter. Binding wraps
 * that callback in a SuggestionClickListener for the bound item, so a tap reports that item.
 */
package app.guardians.places

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getLayoutInflater
import app.logging.databinding.ActionTextBinding as LayoutSuggestionHorizontalItemBinding
import app.places.state.SuggestionItem

class AddPlaceSuggestionsAdapter(private val onSuggestionClick: (SuggestionItem) -> Unit) :
    ListAdapter<SuggestionItem, AddPlaceSuggestionsAdapter.SuggestionViewHolder>(
        AddPlaceSuggestionsAdapter.SuggestionDiffCallback()
    ) {

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // Skips binding when getItem yields null, which leaves the recycled row as it was.
        val suggestionItem = getItem(position) ?: return

        holder.binding.let {
            // Binding values are only set when the option holds a value
            suggestionItem.placesTag.map { placeTag -> placeTag.tag }.fold({}, { text -> it.setText(text) })
            suggestionItem.iconRes.fold({}, { iconRes -> it.setIconRes(iconRes) })
            // A new listener is set on every bind, so a recycled holder reports the item it now
            // shows and not an earlier one.
            it.setOnItemClickListener(
                SuggestionClickListener(
                    holder,
                    suggestionItem
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(
            LayoutSuggestionHorizontalItemBinding.inflate(parent.getLayoutInflater(), parent, false),
            onSuggestionClick
        )
    }

    class SuggestionViewHolder(
        val binding: LayoutSuggestionHorizontalItemBinding,
        val onSuggestionClick: (SuggestionItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    class SuggestionDiffCallback : DiffUtil.ItemCallback<SuggestionItem>() {
        /**
         * Full equality serves as identity, so an edited item counts as a removal plus an
         * insertion rather than a change.
         */
        override fun areItemsTheSame(oldItem: SuggestionItem, newItem: SuggestionItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SuggestionItem, newItem: SuggestionItem): Boolean {
            return oldItem == newItem
        }
    }

}
