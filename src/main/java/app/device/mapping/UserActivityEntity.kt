/*
 * Stored user activity, keeping only the activity type name, null by default.
 */
package app.device.mapping

data class UserActivityEntity(@JvmField val activityType: String? = null)
