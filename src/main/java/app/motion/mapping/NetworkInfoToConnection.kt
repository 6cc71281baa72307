/*
 * Builds a Connection from NetworkInfo, the reverse direction of ConnectionToNetworkInfo, running
 * the injected mappers only on non-null statuses. A null cell or wifi status leaves that field
 * unset on the builder, so hasCell or hasWifi reads false.
 */
package app.motion.mapping

import com.bradanix.api.sharing.v1.model.Connection
import com.bradanix.api.sharing.v1.model.NetworkCell
import com.bradanix.api.sharing.v1.model.NetworkWifi
import network.status.NetworkInfo
import network.status.NetworkStatus.CellStatus
import network.status.NetworkStatus.WifiStatus

class NetworkInfoToConnection(
  private val cellMapper: (CellStatus) -> NetworkCell,
  private val wifiMapper: (WifiStatus) -> NetworkWifi
) : (NetworkInfo) -> Connection {
  override operator fun invoke(networkInfo: NetworkInfo) = Connection.newBuilder()
    .apply { networkInfo.cellStatus?.let(cellMapper)?.let { setCell(it) } }
    .apply { networkInfo.wifiStatus?.let(wifiMapper)?.let { setWifi(it) } }
    .build()
}
