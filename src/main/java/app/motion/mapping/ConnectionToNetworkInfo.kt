/*
 * Turns a sharing API Connection into NetworkInfo by running the injected cell and wifi mappers on
 * each part that is non-null. A null part yields a null status instead of being mapped.
 */
package app.motion.mapping

import com.bradanix.api.sharing.v1.model.Connection
import com.bradanix.api.sharing.v1.model.NetworkCell
import com.bradanix.api.sharing.v1.model.NetworkWifi
import network.status.NetworkInfo
import network.status.NetworkStatus.CellStatus
import network.status.NetworkStatus.WifiStatus

class ConnectionToNetworkInfo(
  private val cellMapper: (NetworkCell) -> CellStatus,
  private val wifiMapper: (NetworkWifi) -> WifiStatus
) : (Connection) -> NetworkInfo {
  override operator fun invoke(connection: Connection) = NetworkInfo(
    cellStatus = connection.cell?.let(cellMapper),
    wifiStatus = connection.wifi?.let(wifiMapper)
  )
}
