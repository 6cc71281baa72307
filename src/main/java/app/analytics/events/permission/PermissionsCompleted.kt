package app.analytics.events.permission

import app.analytics.Loggable

/**
 * Log when the user has completed requesting permissions.
 */
object PermissionsCompleted : Loggable {
	override val name = "Permissions_Completed"

	/**
	 * Held once on the singleton; the event carries only its name and no params.
	 */
	override val params = emptyMap<String, Any>()
}
