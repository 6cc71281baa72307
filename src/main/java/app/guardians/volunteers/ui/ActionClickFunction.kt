package app.guardians.volunteers.ui

import app.guardians.volunteers.ui.entities.VolunteerCommunityItem
import com.obromex.guardians.volunteers.presentation.VolunteerCommunityFragment

/**
 * Forwards action clicks on community items
 * to the fragment's view model.
 */
class ActionClickFunction(private val fragment: VolunteerCommunityFragment) : (VolunteerCommunityItem) -> Unit {
    override fun invoke(item: VolunteerCommunityItem) {
        // The view model is read at click time, not when this function is built.
        fragment.viewModel.onActionClick(item)
    }
}
