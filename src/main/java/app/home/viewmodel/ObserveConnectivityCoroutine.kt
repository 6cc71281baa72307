/*
 * Logs each connectivity state change under the HomeViewModel tag and changes no state.
 */
package app.home.viewmodel

import app.guardians.mapping.logLocation
import app.network.telephony.NetworkState

suspend fun observeConnectivityCoroutine(connectivityState: NetworkState) {
    logLocation(
        "HomeViewModel",
        "On connectivity state changed " + connectivityState
    )

}
