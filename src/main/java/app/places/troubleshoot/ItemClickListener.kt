/*
 * Forwards a row click to the holder's onActionClick, passing the item captured when the row was
 * bound.
 */
package app.places.troubleshoot

import android.view.View
import app.places.troubleshoot.TroubleshootAdapter.TroubleshootViewHolder

class ItemClickListener(val holder: TroubleshootViewHolder,
                        val item: TroubleshootItem) : View.OnClickListener {
  override fun onClick(v: View): Unit = holder.onActionClick(item)
}
