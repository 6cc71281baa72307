/*
 * Works like DropdownClickListener, but runs when the field gains focus. It hides the keyboard and
 * opens the gender menu, then routes the picked index to GenderSelectedHandler.
 */
package app.profile.create

import android.view.View
import android.widget.ArrayAdapter
import app.guardians.mapping.hideKeyboard
import app.guardians.mapping.showMenu
import app.user.upload.model.Gender
import com.bradanix.auth.profile.presentation.CreateProfileFragment

class DropdownFocusListener(
  private val adapter: ArrayAdapter<*>,
  private val fragment: CreateProfileFragment,
  private val options: List<Gender>
) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    // Losing focus does nothing; only gaining focus opens the menu.
    if (hasFocus) {
      view.hideKeyboard()
      view.showMenu(adapter) {
        GenderSelectedHandler(fragment, options).invoke(it)
      }
    }
  }
}
