/*
 * Swaps in the selected image Uri by copying the current CreateProfileState, with no validity
 * update as the name and year handlers make.
 */
package app.profile.create

import android.net.Uri

/**
 * Updates the CreateProfileState when an image is selected.
 */
class ImageSelectedUpdate(
    private val viewModel: CreateProfileViewModel,
    private val imageUri: Uri
) {
    suspend operator fun invoke() {
        val currentState = viewModel.stateHolder.getState<CreateProfileState>()
        // The copy keeps every field read above and changes only image.
        viewModel.stateHolder.updateState<CreateProfileState>(
            currentState.copy(image = imageUri)
        )
    }
}
