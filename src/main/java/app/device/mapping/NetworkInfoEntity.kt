/*
 * Holds network status as nullable flags and signal strength names, each defaulting to null.
 */
package app.device.mapping

data class NetworkInfoEntity(
        @JvmField val cellActive: Boolean? = null,
        @JvmField val cellStrength: String? = null,
        @JvmField val wifiActive: Boolean? = null,
        @JvmField val wifiStrength: String? = null
)
