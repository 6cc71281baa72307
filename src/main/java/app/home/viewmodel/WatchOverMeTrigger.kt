/*
 * Performs the watch-over-me action and stops if it yields nothing or ActivePassive. Otherwise it
 * loads the watch-over-me state and, if that succeeds, refreshes the home view model through
 * launchMain.
 */
package app.home.viewmodel

import core.result.toResult as optionToResult
import core.result.Result
import app.safety.domain.SafetyMode

class WatchOverMeTrigger(private val viewModel: HomeViewModel) {

    suspend fun trigger() {
        viewModel.watchOverMeAction.perform(Unit)
            .optionToResult()
            .flatMap { mode ->
                // The first mode does not go on to load the state
                when (mode) {
                    // Failing here skips both the state load and the refresh.
                    SafetyMode.ActivePassive -> Result.Failure(Unit)
                    else -> Result.Success(mode)
                }
            }
            .flatMap { viewModel.loadWatchOverMeState() }
            .onSuccess {
                viewModel.launchMain { viewModel.refresh() }
            }
    }

}
