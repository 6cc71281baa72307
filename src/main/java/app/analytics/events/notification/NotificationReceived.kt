package app.analytics.events.notification

import app.analytics.Loggable

/**
 * Log when a new notification has been delivered to the user.
 */
data class NotificationReceived(private val type: Int) : Loggable {
	override val name: String = "Notification_Received"

	/**
	 * A single entry holding the raw integer type, with no mapping to a readable name.
	 */
	override val params
		get() = mapOf("type" to type)
}
