package app.device.mapping

/**
 * Strengths hold SignalStrength2 constant names. Every field defaults to null.
 */
data class NetworkInfoEntity(
        val cellActive: Boolean? = null,
        val cellStrength: String? = null,
        val wifiActive: Boolean? = null,
        val wifiStrength: String? = null
)
