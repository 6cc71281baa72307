/*
 * Contract for a connectivity tracker with a state flow, a suspending start and a snapshot read.
 */
package app.network.telephony

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    fun stateFlow(): Flow<NetworkState?>

    suspend fun start()
    fun currentState(): NetworkState?
}
