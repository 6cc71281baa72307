/*
 * Popup-menu listener for a place bottom sheet. It dismisses the sheet, then after 200 ms calls
 * the sheet's edit callback with the place's rowId or its remove callback with the whole place.
 */
package app.guardians.places

import android.os.Handler
import android.view.MenuItem
import android.widget.PopupMenu
import app.maps.fragment.model.PlaceUiModel
import com.obromex.guardians.places.R

class PlaceMenuItemClickListener(
    private val fragment: PlaceBottomSheet,
    private val place: PlaceUiModel
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        fragment.dismissAllowingStateLoss()
        // The no-argument Handler posts to the current thread's looper, so the callbacks run after
        // the dismiss has been issued. Item ids other than edit and remove do nothing.
        Handler().postDelayed({
           when (item.itemId) {
               R.id.edit_button -> {
                   fragment.onEditClick.invoke(place.rowId)
               }
               R.id.remove_button -> {
                    fragment.onRemoveClick.invoke(place)
               }
           }
        }, 200)
        // Returning true reports the click as consumed for every item.
        return true
    }
}
