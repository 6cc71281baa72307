/*
 * Routes a popup menu choice for one saved place to the matching callback on its view holder,
 * either edit or remove.
 */
package app.guardians.places

import android.view.MenuItem
import android.widget.PopupMenu
import app.places.state.SavedPlaceItem
import com.obromex.guardians.places.R

class MenuItemClickListener(
    private val holder: SavedPlacesAdapter.SavedPlaceViewHolder,
    private val item: SavedPlaceItem
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit_button -> {
                holder.onEditPlaceClick(item)
            }

            R.id.remove_button -> {
                holder.onRemovePlaceClick(item)
            }
        }
        // True is returned for every item id, including ids that match neither branch, so the menu
        // treats each click as handled.
        return true
    }

}
