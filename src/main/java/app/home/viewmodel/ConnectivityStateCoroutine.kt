/*
 * Reconciles a new network state with the connectivity view state. A connect updates connectivity
 * only when internet was marked unavailable, and a disconnect calls the disconnect handler only
 * when it was marked available.
 */
package app.home.viewmodel

import app.effect.ConnectivityViewState
import app.network.telephony.Connected
import app.network.telephony.Disconnected
import app.network.telephony.NetworkState

suspend fun connectivityStateCoroutine(viewModel: HomeViewModel, connectivityState: NetworkState) {
    val state = viewModel.stateHolder.stateFlowFor(ConnectivityViewState::class).value
    val isInternetAvailable = (state as ConnectivityViewState).isInternetAvailable

    // A null flag means availability is not known yet, so both network states are ignored until it
    // is set.
    if (isInternetAvailable != null) {

        when (connectivityState) {
            Connected -> {
                if (!isInternetAvailable) {
                    viewModel.updateConnectivity(true)
                }
            }
            Disconnected -> {
                if (isInternetAvailable) {
                    viewModel.handleDisconnected()
                }
            }
        }
    }
}
