package network.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a model representing current network status of a device.
 */
@Parcelize
data class NetworkInfo(
    val cellStatus: NetworkStatus.CellStatus? = null,
    val wifiStatus: NetworkStatus.WifiStatus? = null
) : Parcelable
