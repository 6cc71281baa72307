/*
 * Reacts to each app state change by logging it. On the inactive state it stops the location
 * stream events observer and cancels the invitations job. The active state does nothing.
 */
package app.home.viewmodel

import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SyncState
import app.guardians.mapping.logLocation

internal class AppStateObserverContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend(appState: SyncState) {
        logLocation("HomeViewModel", "On app state changed $appState")
        when (appState) {
            InactiveState -> {
                logLocation(
                    "HomeViewModel",
                    "stopObservingLocationSharingStreamEvents"
                )
                viewModel.locationStreamEventsObserver.stop()
                // The job may be null, and then nothing is cancelled.
                viewModel.invitationsJob?.cancel()
            }
            ActiveState -> Unit
        }
    }
}
