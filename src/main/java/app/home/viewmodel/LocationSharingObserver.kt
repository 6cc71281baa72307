/*
 * Copies the location sharing mode into the user info sheet state. Each emitted mode replaces only
 * the locationSharingState field of the current UserInfoSheetViewState.
 */
package app.home.viewmodel

import app.effect.UserInfoSheetViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationSharingObserver(private val viewModel: UserInfoSheetViewModel) {

    /**
     * Collection runs in the given scope until that scope is cancelled, so each call starts
     * another collector.
     */
    fun observe(scope: CoroutineScope) {
        viewModel.observeLocationSharingState.invoke(Unit)
            .onEach { mode ->
                val currentState = viewModel.stateHolder.stateFlowFor(UserInfoSheetViewState::class).value
                // copy keeps every other sheet field as it was.
                val newState = currentState.copy(locationSharingState = mode)
                viewModel.stateHolder.stateFlowFor(UserInfoSheetViewState::class).value = newState
            }
            .launchIn(scope)
    }

}
