/*
 * Tracked permissions; name is the logged value, so Location2 logs as "location".
 */
package app.analytics.events.permission

sealed class PermissionType(val name: String) {
	object Phone : PermissionType("phone")

	object Contacts : PermissionType("contacts")

	object Location2 : PermissionType("location")
}
