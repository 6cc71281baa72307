/*
 * Click listener that passes the row's bound item to the holder's onActionClick callback when
 * clicked.
 */
package app.guardians.volunteers.ui

import android.view.View
import app.volunteer.community.CommunityItem

internal class ActionClickListener(
    internal val holder: VolunteerCommunityListAdapter.OptOutViewHolder,
    internal val item: CommunityItem
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.onActionClick(item)
    }
}
