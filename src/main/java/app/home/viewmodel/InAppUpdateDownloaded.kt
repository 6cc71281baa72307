package app.home.viewmodel

import app.effect.AppUpdateViewState
import app.guardians.mapping.logLocation

private fun HomeViewModel.inAppUpdateDownloaded() {
    logLocation("HomeViewModel", "App update downloaded")
    // Only isDownloaded changes, and downloadProgress is kept.
    stateHolder.get<AppUpdateViewState> {
        copy(
            isDownloaded = true
        )
    }
}
