/*
 * Marks the in-app update as downloaded: it logs the event and sets the download-complete flag in
 * the held update view state.
 */
package app.home.viewmodel

import app.effect.AppUpdateViewState
import app.guardians.mapping.logLocation

internal fun HomeViewModel.inAppUpdateDownloaded() {
    logLocation("HomeViewModel", "App update downloaded")
    // Only downloadComplete changes, and downloadProgress is kept.
    stateHolder.get<AppUpdateViewState> {
        copy(
            downloadComplete = true
        )
    }
}
