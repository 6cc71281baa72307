/*
 * Acts on the option index picked from the avatar menu. Index 0 opens the image picker activity to
 * select an image, 1 opens it to take a photo, and 2 clears the profile image from the view
 * model's state.
 */
package app.profile.create

import android.content.Intent
import com.bradanix.auth.profile.presentation.CreateProfileFragment
import com.bradanix.images.picker.SelectImageActivity

class AvatarOptionHandler(private val fragment: CreateProfileFragment) : (Int) -> Unit {
  override fun invoke(option: Int) {
    // Indices other than 0, 1 and 2 match no branch and do nothing.
    when (option) {
      0 -> {
        // If the fragment has no context, no picker is launched.
        fragment.context?.let { ctx ->
          val intent = Intent(ctx, SelectImageActivity::class.java).apply {
            action = "com.bradanix.images.picker.actions.SELECT_IMAGE"
          }
          // Both picker launches use request code 0, so the two results come back under the same
          // code.
          fragment.startActivityForResult(
            intent,
            0
          )
        }
      }
      1 -> {
        fragment.context?.let { ctx ->
          val intent = Intent(ctx, SelectImageActivity::class.java).apply {
            action = "com.bradanix.images.picker.actions.TAKE_PHOTO"
          }
          fragment.startActivityForResult(
            intent,
            0
          )
        }

      }
      2 -> {
        with(fragment.viewModel) {
          stateHolder.update<CreateProfileState> {
            // Clears both the picked image and its URL in one state copy.
            copy(image = null, imageUrl = null)
          }
        }
      }
    }
  }
}
