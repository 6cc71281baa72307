package app.home.viewmodel

/**
 * Home's first data: the guardians fetched and stored (the guardians' stream brings them to the
 * map), then their statuses, which are merged into the stored guardians; a push's guardian actions
 * fetch them again from now on; the watch-over-me and SOS shortcuts are published for the user.
 */
internal class InitialDataCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchGuardians()
        viewModel.guardiansStatusManager.startObservingGuardiansStatus()
        viewModel.refreshManager.startObservingActions()
        viewModel.shortcutsController.addShortcuts()
    }
}
