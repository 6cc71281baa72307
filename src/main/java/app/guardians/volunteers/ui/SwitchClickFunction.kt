package app.guardians.volunteers.ui

import app.volunteer.community.OptOutVolunteerItem
import app.volunteer.community.CommunityItem as VolunteerCommunityItem
import com.obromex.guardians.volunteers.presentation.VolunteerCommunityFragment

/**
 * Forwards switch clicks on community items to the fragment's view model;
 * only the opt-out item reacts.
 */
internal class SwitchClickFunction(private val fragment: VolunteerCommunityFragment) : Function2<VolunteerCommunityItem, Boolean, Unit> {
    override fun invoke(item: VolunteerCommunityItem, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        // Only opt-out items react. Their toggle is launched through the view model with the new
        // checked state, and switches on other items are ignored.
        when(item) {
            is OptOutVolunteerItem -> viewModel.launchIo { ModifyEnrollmentCoroutine(viewModel, isChecked)() }
            else -> Unit
        }
    }
}
