package app.home.viewmodel

import core.result.toEither

/** The user's own fixes, for the map and the user's state, for as long as home runs. */
internal class StartJobCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.locationMonitor.locationResults().collect { UserLocationObserver2(viewModel)(it.toEither()) }
    }
}
