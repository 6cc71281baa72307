package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Home's first data: the guardians fetched and stored (the guardians' stream brings them to the
 * map), then their statuses, which are merged into the stored guardians; a push's guardian actions
 * fetch them again from now on, and its volunteer requests reach home as the volunteer manager's states; the watch-over-me and SOS shortcuts are published for the user.
 */
internal class InitialDataCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchGuardians()
        viewModel.guardiansStatusManager.startObservingGuardiansStatus()
        viewModel.refreshManager.startObservingActions()
        // One collector for the view model's life: home's start runs again each time its view is made.
        if (viewModel.volunteersJob == null) viewModel.volunteersJob = VolunteerNotificationFilter(viewModel.guardianRepository.observeGuardians())
            .onEach { VolunteerNotificationHandler2(viewModel)(it) }.launchIn(viewModel.viewModelScope)
        viewModel.guardianRepository.startObservingVolunteer()
        viewModel.shortcutsController.addShortcuts()
    }
}
