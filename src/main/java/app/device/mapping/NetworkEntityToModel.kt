/*
 * Rebuilds network status from its stored form. A missing active flag becomes false, and each
 * stored strength name is parsed back into a SignalStrength constant, staying null when absent.
 */
package app.device.mapping

import network.status.NetworkInfo
import network.status.NetworkStatus
import network.status.SignalStrength as SignalStrength2

object NetworkEntityToModel: (NetworkInfoEntity) -> NetworkInfo{
    override inline operator fun invoke(networkInfo: NetworkInfoEntity) = networkInfo.run{
        // valueOf throws IllegalArgumentException for any stored strength name that matches no
        // constant.
        NetworkInfo(
                cellStatus = NetworkStatus.CellStatus(
                        isActive = cellActive ?: false,
                        strength = cellStrength?.let { SignalStrength2.valueOf(it) }
                ),
                wifiStatus = NetworkStatus.WifiStatus(
                        isActive = wifiActive ?: false,
                        strength = wifiStrength?.let { SignalStrength2.valueOf(it) }
                )
        )
    }
}
