/*
 * Forwards a tap on a guardian card to its view holder's guardian callback, together with the
 * bound item.
 */
package app.home.presentation.sheets

import android.view.View

class GuardianClickListener(
    private val holder: ClusterItemsAdapter.GuardianViewHolder,
    private val guardianItem: ClusterListItem.GuardianItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onGuardianClick(guardianItem)
    }
}
