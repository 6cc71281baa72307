/*
 * On click, opens the fragment's dropdown for this adapter and items, anchored at the clicked
 * view.
 */
package app.profile.edit.handlers

import android.view.View
import android.widget.ArrayAdapter
import com.bradanix.profile.edit.presentation.EditProfileFragment

class ProfileClickListener(private val adapter: ArrayAdapter<*>, private val fragment: EditProfileFragment, private val items: List<*>):View.OnClickListener{
    override fun onClick(p0: View?) {
        // A null view throws here.
        fragment.showDropdown(p0!!,adapter,items)
    }
}
