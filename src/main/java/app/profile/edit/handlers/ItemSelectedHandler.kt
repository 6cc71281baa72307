/*
 * Handles a selection by position from the gender list. It puts the chosen name into the
 * fragment's name input and stores the item in the view model state as a present option. It then
 * refreshes save enablement and the edited flag.
 */
package app.profile.edit.handlers

import arrow.core.toOption as justOrEmpty
import app.profile.presentation.ProfileChangeViewState
import app.ui.model.GenderUiModel
import com.bradanix.profile.edit.presentation.EditProfileFragment

class ItemSelectedHandler(private val fragment: EditProfileFragment,
                          private val items:List<GenderUiModel>) : Function1<Int, Unit>{
    override fun invoke(position: Int) {
        // A position outside the list throws.
        val input = items[position]
        fragment.binding.nameInput.setText(input.genderName)
        val profileViewModel = fragment.viewModel
        profileViewModel.setState<ProfileChangeViewState> { old ->old.copy(gender = input.justOrEmpty())}
        profileViewModel.updateSaveEnabled()
        // This comes after the gender update so the unsaved-changes check can see the new choice.
        profileViewModel.setState<ProfileChangeViewState> { it.copy(profileEdited = profileViewModel.hasUnsavedChanges().justOrEmpty()) }
    }
}
