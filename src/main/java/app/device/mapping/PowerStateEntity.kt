package app.device.mapping

/**
 * Enum columns hold constant names. All fields are nullable and default to null.
 */
data class PowerStateEntity(
        val batteryStatus: String? = null,
        val batteryChargePlug: String? = null,
        val batteryLevel: Float? = null,
        val powerSaverEnabled: Boolean? = null
)
