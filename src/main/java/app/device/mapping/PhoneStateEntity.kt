package app.device.mapping

/**
 * Holds CallStatus.Status and RingerMode constant names, or null.
 */
data class PhoneStateEntity(
        val callStatus: String? = null,
        val ringerMode: String? = null
)
