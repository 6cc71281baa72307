/*
 * Callback for the end of the countdown: it logs, then runs the watch sharing continuation through
 * launchMain.
 */
package app.home.viewmodel

import app.guardians.mapping.logLocation

internal class WatchCountdownDoneAction(
    private val viewModel: HomeViewModel
) : () -> Unit {

    override fun invoke() {
        logLocation("HomeViewModel", "Watch over me sharing countdown completed")
        viewModel.launchMain {
            StartWatchSharingContinuation(viewModel).invokeSuspend()
        }
    }
}
