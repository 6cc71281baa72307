/*
 * Contract for logging each permission decision and the completion of permission requests.
 */
package app.analytics.events.permission

interface PermissionTracker {
	fun trackPermissionsCompleted()
	fun trackPermission(permission: PermissionType, allowed: Boolean)
}
