/*
 * Applies a picked gender. It writes the gender's name into the gender field, updates the view
 * model state in a launched block, and then moves focus to the name field.
 */
package app.profile.create

import app.user.upload.model.Gender
import com.bradanix.auth.profile.presentation.CreateProfileFragment

class GenderSelectedHandler(
  private val fragment: CreateProfileFragment,
  private val options: List<Gender>
) : (Int) -> Unit {

  override fun invoke(index: Int) {
    // Throws if index is outside options.
    val chosen = options[index]
    fragment.binding.genderInput.setText(chosen.name)
    with(fragment.viewModel) {
      launchDefault {
        GenderSelectedCoroutine(this@with, chosen)()
      }
    }
    fragment.binding.nameInput.requestFocus()
  }
}
