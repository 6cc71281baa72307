package app.device.mapping

/**
 * Only the activity type name is kept. Null reads back as None.
 */
data class UserActivityEntity(val activityType: String? = null)
