/*
 * On any click, passes the bound menu item to the view holder's click callback.
 */
package app.profile.menu

import android.view.View

class MenuItemClickListener(private val viewHolder:ProfileMenuAdapter.MenuItemViewHolder,private val item: ProfileMenuItem): View.OnClickListener{
    override fun onClick(p0: View?) {
        viewHolder.onMenuItemClick(item)
    }
}
