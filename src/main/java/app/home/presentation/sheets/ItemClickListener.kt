/*
 * Ties one user row's click to its item and forwards that item to the view holder's onUserClick.
 */
package app.home.presentation.sheets

import android.view.View

internal class ItemClickListener(
  private val viewHolder: ClusterItemsAdapter.UserViewHolder,
  private val item: ClusterListItem.UserItem
) : View.OnClickListener {
  override fun onClick(view: View) {
    viewHolder.onUserClick(item)
  }
}
