/*
 * Flattens network status into the entity through safe calls, so a missing status or strength is
 * stored as null, not false.
 */
package app.device.mapping

import network.status.NetworkInfo

object NetworkModelToEntity: (NetworkInfo) -> NetworkInfoEntity{
    override inline operator fun invoke(networkInfo: NetworkInfo) = networkInfo.run{
        NetworkInfoEntity(
                cellActive = cellStatus?.isActive,
                cellStrength = cellStatus?.strength?.name,
                wifiActive = wifiStatus?.isActive,
                wifiStrength = wifiStatus?.strength?.name
        )
    }
}
