/*
 * When the view gains focus, opens the fragment's dropdown for this adapter and items, anchored at
 * that view. Losing focus does nothing.
 */
package app.profile.edit.handlers

import android.view.View
import android.widget.ArrayAdapter
import com.bradanix.profile.edit.presentation.EditProfileFragment

class ProfileFocusChangeListener(private val adapter: ArrayAdapter<*>, private val fragment: EditProfileFragment, private val items: List<*>): View.OnFocusChangeListener{
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if(hasFocus){
                // A null view throws here.
                fragment.showDropdown(v!!,adapter,items)
            }
        }
    }
