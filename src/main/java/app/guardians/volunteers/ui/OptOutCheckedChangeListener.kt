/*
 * Check-change listener that passes the row's bound item and the new checked value to the holder's
 * onSwitchClick callback.
 */
package app.guardians.volunteers.ui

import android.widget.CompoundButton
import app.volunteer.community.CommunityItem

internal class OptOutCheckedChangeListener(
    internal val holder: VolunteerCommunityListAdapter.OptOutViewHolder,
    internal val item: CommunityItem
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        holder.onSwitchClick(item, isChecked)
    }
}
