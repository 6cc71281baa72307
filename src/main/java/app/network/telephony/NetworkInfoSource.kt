/*
 * Contract for a stream of non-null NetworkInfo status values.
 */
package app.network.telephony

import network.status.NetworkInfo
import kotlinx.coroutines.flow.Flow

interface NetworkInfoSource {
    fun statusFlow(): Flow<NetworkInfo>
}
