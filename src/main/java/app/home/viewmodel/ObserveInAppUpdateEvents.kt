/*
 * Copies the bytes downloaded so far from an update progress event into the update view state as
 * an optional value.
 */
package app.home.viewmodel

import app.effect.AppUpdateViewState
import app.update.domain.UpdateState.Progress
import arrow.core.toOption

internal fun HomeViewModel.observeInAppUpdateEvents(event: Progress) {
    stateHolder.get<AppUpdateViewState> {
        copy(
            downloadProgress = event.bytesDownloaded.toOption()
        )
    }
}
