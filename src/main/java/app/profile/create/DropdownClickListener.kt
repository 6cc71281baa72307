/*
 * On a click, hides the keyboard and shows the gender menu. The picked index goes to a new
 * GenderSelectedHandler, which applies that option.
 */
package app.profile.create

import android.view.View
import android.widget.ArrayAdapter
import app.guardians.mapping.hideKeyboard
import app.guardians.mapping.showMenu
import app.user.upload.model.Gender
import com.bradanix.auth.profile.presentation.CreateProfileFragment

class DropdownClickListener(
  private val adapter: ArrayAdapter<*>,
  private val fragment: CreateProfileFragment,
  private val options: List<Gender>
) : View.OnClickListener {
  override fun onClick(view: View) {
    view.hideKeyboard()
    view.showMenu(adapter) {
      // The menu index must be valid for options, because the handler reads options[index].
      GenderSelectedHandler(fragment, options).invoke(it)
    }
  }
}
