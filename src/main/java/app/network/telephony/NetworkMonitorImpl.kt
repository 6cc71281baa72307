/*
 * Adapts the provider's cell-status stream into a stream of NetworkInfo by wrapping each value as
 * it arrives, with no buffering and no extra coroutine. Each collect of the returned flow collects
 * the provider's flow again through a fresh NetworkInfoCollector.
 */
package app.network.telephony

import network.status.NetworkInfo
import network.status.NetworkStatus.CellStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkMonitorImpl(
    val networkInfoProvider: NetworkInfoProvider
) : NetworkInfoSource {


    override fun statusFlow(): Flow<NetworkInfo> {
        return NetworkInfoFlow(networkInfoProvider.infoFlow())
    }


    private class NetworkInfoFlow(
        private val source: Flow<CellStatus?>
    ) : Flow<NetworkInfo> {
        override suspend fun collect(collector: FlowCollector<NetworkInfo>) {
            source.collect(NetworkInfoCollector(collector))
        }

        private class NetworkInfoCollector(
            private val collector: FlowCollector<NetworkInfo>
        ) : FlowCollector<CellStatus?> {
            override suspend fun emit(value: CellStatus?) {
                // A null cell status is wrapped rather than filtered out, and the second argument
                // is always null.
                val status = NetworkInfo(value, null)
                collector.emit(status)
            }

        }

    }

}
