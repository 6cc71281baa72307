/*
 * Maps a photo menu position to an action. Positions 0 and 1 open the image selection activity
 * with a select-image or take-photo action. Position 2 clears both the stored image and the image
 * URL, then refreshes save enablement and the edited flag. Any other position does nothing.
 */
package app.profile.edit.handlers

import android.content.Intent
import arrow.core.None
import arrow.core.toOption as justOrEmpty
import app.profile.presentation.ProfileChangeViewState
import com.bradanix.images.picker.SelectImageActivity
import com.bradanix.profile.edit.presentation.EditProfileFragment

class PhotoPickerHandler(private val fragment:EditProfileFragment):Function1<Int,Unit>{
    override fun invoke(position: Int) {
        when(position){
            0->{
                // Skipped when the fragment has no context, so nothing is launched.
                fragment.context?.let {
                    val intent = Intent(it, SelectImageActivity::class.java)
                    intent.action = "com.bradanix.images.picker.actions.SELECT_IMAGE"
                    // Both launches use request code 0, so results cannot be told apart by code
                    // alone.
                    fragment.startActivityForResult(intent, 0)
                }
            }
            1->{
                fragment.context?.let {
                    val intent = Intent(it, SelectImageActivity::class.java)
                    intent.action = "com.bradanix.images.picker.actions.TAKE_PHOTO"
                    fragment.startActivityForResult(intent, 0)
                }
            }
            2->{
                val profileViewModel = fragment.viewModel
                // Both fields are cleared together.
                profileViewModel.setState<ProfileChangeViewState> { old->old.copy(image = None,imageUrl = None) }
                profileViewModel.updateSaveEnabled()
                profileViewModel.setState<ProfileChangeViewState> { it.copy(profileEdited = profileViewModel.hasUnsavedChanges().justOrEmpty()) }
            }
        }
    }
}
