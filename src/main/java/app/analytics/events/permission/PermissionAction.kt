/*
 * Event for one permission decision, reporting the permission's and the status's name strings as
 * params.
 */
package app.analytics.events.permission

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class PermissionAction(val permission: PermissionType, val action: PermissionStatus) : Loggable {
	override val name = "Permission_Action"

	/**
	 * Unlike the other events here, this one is routed to FirebaseDestination only.
	 */
	override val destinations: List<AnalyticsDestination>
		get() = listOf(FirebaseDestination)

	override val params
		get() = mapOf(
			"permission" to permission.name,
			"action" to action.name
		)
}
