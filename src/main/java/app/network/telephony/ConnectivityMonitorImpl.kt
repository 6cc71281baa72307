/*
 * Tracks whether the device has a network with internet capability and exposes the result as a
 * StateFlow of Connected, Disconnected or null. The state stays null until start() runs. start()
 * first drops any earlier callback registration. It then seeds the state from the active network's
 * capabilities and registers networkCallback, so later availability changes overwrite that seed.
 * The ConnectivityManager is looked up afresh at each step, and a missing manager silently skips
 * that step.
 */
package app.network.telephony

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.guardians.mapping.logLocation
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConnectivityMonitorImpl(private val context: Context) : NetworkMonitor {

    /**
     * StateFlow conflates equal values, so a Disconnected that follows a Disconnected reaches
     * collectors only once.
     */
    private val state = MutableStateFlow(null as NetworkState?)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            logLocation("ConnectivityMonitor", "On network available $network")
            // tryEmit on a MutableStateFlow always sets the value, which lets this non-suspending
            // callback update the state.
            state.tryEmit(Connected)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            logLocation("ConnectivityMonitor", "On network lost $network")
            state.tryEmit(Disconnected)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            logLocation("ConnectivityMonitor", "On no network available")
            state.tryEmit(Disconnected)
        }
    }


    override fun stateFlow(): Flow<NetworkState?> {
        return state.asStateFlow()
    }


    override suspend fun start() {
        // Unregistering first lets start() run again without registering the callback twice. If
        // the callback was never registered, the exception is swallowed.
        getConnectivityManager(context).fold({ null }, { it })?.also {
            try {
                it.unregisterNetworkCallback(networkCallback)
            } catch (t: Throwable) {
                // Failures are ignored
            }
        }

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val missionControl = getConnectivityManager(context).fold({ null }, { it })

        val active = missionControl?.activeNetwork

        val currentNetworkCapabilities = active?.let {
            missionControl?.getNetworkCapabilities(it)
        }

        // No manager, no active network or no capabilities all give Disconnected here.
        val initialState = if (currentNetworkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            Connected
        } else {
            Disconnected
        }

        state.emit(initialState)

        getConnectivityManager(context).fold({ null }, { it })?.also {
            try {
                it.requestNetwork(request, networkCallback)
            } catch (t: Throwable) {
                // Failures are ignored
            }
        }
    }

    override fun currentState(): NetworkState? {
        return state.value
    }

    fun getConnectivityManager(context: Context): Either<Unit, ConnectivityManager> {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        if (manager == null) {
            return Either.Left(Unit)
        }

        return Either.Right(manager)
    }
}
