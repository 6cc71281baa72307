/*
 * Passes the clicked list position to a callback, then closes the popup.
 */
package app.ui.util

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

class DismissOnItemClickListener(
    private val onClick: (Int) -> Unit,
    private val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

        // The callback runs before dismissal, so the popup is still open while it runs.
        onClick(position)
        popup.dismiss()
    }

}
