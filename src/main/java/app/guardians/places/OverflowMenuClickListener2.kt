/*
 * Opens the per-place overflow popup when a card's button is tapped, recolors the remove entry and
 * wires each choice to the tapped place's holder callbacks. A new menu and a new listener are
 * built on every click.
 */
package app.guardians.places

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.PopupMenu
import app.places.state.SavedPlaceItem
import com.obromex.guardians.places.R

class OverflowMenuClickListener(
    private val holder: SavedPlacesAdapter.SavedPlaceViewHolder,
    private val item: SavedPlaceItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.inflate(R.menu.saved_places_overflow_menu)

        val removeOption = popupMenu.menu.findItem(R.id.remove_button)
        val spannableString = SpannableStringBuilder().apply {
            val colorSpan = ForegroundColorSpan(view.context.getColor(R.color.carnation))
            // The builder is still empty here, so the span runs from 0 across the whole appended
            // title.
            val spanStart = length
            append(removeOption.title)
            setSpan(colorSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        removeOption.title = SpannedString(spannableString)

        // The listener captures this holder and item, so the chosen action applies to the place
        // whose card was tapped.
        popupMenu.setOnMenuItemClickListener(MenuItemClickListener(holder, item))

        popupMenu.show()
    }


}
