/*
 * Describes one link's activity and optional signal strength, split into cellular and Wi-Fi cases
 * that NetworkInfo holds side by side.
 */
package network.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a model representing current network status of a device.
 */
sealed class NetworkStatus(
    open val isActive: Boolean,
    open val strength: SignalStrength?
) {
    /**
     * Parcelable sits on each subclass, not the sealed base.
     */
    @Parcelize
    data class CellStatus(
        override val isActive: Boolean,
        override val strength: SignalStrength?
    ) : Parcelable, NetworkStatus(isActive, strength)

    /**
     * Only the Wi-Fi case carries an SSID, defaulting to null.
     */
    @Parcelize
    data class WifiStatus(
        override val isActive: Boolean,
        override val strength: SignalStrength?,
        val ssid: String? = null
    ) : Parcelable, NetworkStatus(isActive, strength)
}
