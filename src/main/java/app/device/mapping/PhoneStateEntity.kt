/*
 * Stored phone state as two nullable names, both defaulting to null.
 */
package app.device.mapping

data class PhoneStateEntity(
        @JvmField val callStatus: String? = null,
        @JvmField val ringerMode: String? = null
)
