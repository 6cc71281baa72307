package app.home.viewmodel

/**
 * Home's first data: the guardians fetched and stored (the guardians' stream brings them to the
 * map), then their statuses, which are merged into the stored guardians; a push's guardian actions
 * fetch them again from now on.
 */
internal class InitialDataCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchGuardians()
        viewModel.guardiansStatusManager.startObservingGuardiansStatus()
        viewModel.refreshManager.startObservingActions()
    }
}
