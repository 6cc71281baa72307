package app.home.viewmodel

import androidx.lifecycle.viewModelScope

/**
 * What home follows once it has started: connectivity, the location sharing's state (its banner),
 * the map settings, the in-app update's download, the saved places not yet on the server (sent), the device's metadata
 * and the push token (registered last: its lookup waits for the push service).
 */
internal class FollowUpDataCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.observeConnectivity()
        ObserveLocationSharingState(viewModel)(viewModel.viewModelScope)
        viewModel.onMapTypeChanged()
        viewModel.launchIo { viewModel.checkPlacesSyncToServer() }
        viewModel.observeInAppUpdates()
        SendMetadata(viewModel)()
        TokenLogContinuation(viewModel).invokeSuspend()
    }
}
