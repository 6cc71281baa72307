/*
 * Stored power state: battery status and charge plug as names, level as a Float, plus the
 * power-saver flag, all nullable with null defaults.
 */
package app.device.mapping

data class PowerStateEntity(
        @JvmField val batteryStatus: String? = null,
        @JvmField val batteryChargePlug: String? = null,
        @JvmField val batteryLevel: Float? = null,
        @JvmField val powerSaverEnabled: Boolean? = null
)
