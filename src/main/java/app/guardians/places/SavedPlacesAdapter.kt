/*
 * Shows saved places in a RecyclerView and diffs them by place id, so updates apply per card. The
 * edit and remove callbacks pass from the constructor into each view holder. Each bound card gets
 * an overflow listener, which reaches those callbacks through the holder when a menu choice is
 * made.
 */
package app.guardians.places

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.layoutInflater
import app.logging.databinding.PlaceCardBinding
import app.places.state.SavedPlaceItem
import arrow.core.Some
import com.obromex.guardians.places.R

class SavedPlacesAdapter(
    private val onEditPlaceClick: (SavedPlaceItem) -> Unit,
    private val onRemovePlaceClick: (SavedPlaceItem) -> Unit,
) :
    ListAdapter<SavedPlaceItem, SavedPlacesAdapter.SavedPlaceViewHolder>(SavedPlacesAdapter.DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedPlaceViewHolder {
        val binding =
            DataBindingUtil.inflate<PlaceCardBinding>(parent.layoutInflater, R.layout.layout_saved_places_item, parent, false)
        return SavedPlaceViewHolder(binding, onEditPlaceClick, onRemovePlaceClick)
    }

    override fun onBindViewHolder(holder: SavedPlaceViewHolder, position: Int) {
        // Each optional field below is written to the binding only when it is present; a None
        // leaves whatever value the binding already holds.
        val item = getItem(position) ?: return

        when (val s = item.placesTag) {
            is Some -> {
                holder.binding.setTitle(s.value.tag)
            }
            else -> Unit
        }

        when (val pi = item.icon) {
            is Some -> {
                holder.binding.setIconRes(pi.value)
            }
            else -> Unit
        }
        when (val s = item.address) {
            is Some -> {
                holder.binding.setSubtitle(s.value)
            }
            else -> Unit
        }

        // A new listener on each bind ties the card's menu to the item now shown in this holder.
        holder.binding.setItemClickListener(OverflowMenuClickListener(holder, item))
    }


    class SavedPlaceViewHolder(
        val binding: PlaceCardBinding,
        val onEditPlaceClick: (SavedPlaceItem) -> Unit,
        val onRemovePlaceClick: (SavedPlaceItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

    }

    class DiffCallback : DiffUtil.ItemCallback<SavedPlaceItem>() {
        override fun areItemsTheSame(oldItem: SavedPlaceItem, newItem: SavedPlaceItem): Boolean {
            // Identity is the optional id, so two places that both lack an id count as the same
            // item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SavedPlaceItem, newItem: SavedPlaceItem): Boolean {
            // A place with the same id but any other field changed, such as its address, is
            // rebound in place rather than removed and re-added.
            return oldItem == newItem
        }

    }
}
