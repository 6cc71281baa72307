/*
 * Logs the PermissionsCompleted singleton, or one PermissionAction per permission decision, to the
 * injected target.
 */
package app.analytics.events.permission

import app.analytics.AnalyticsTarget
import app.analytics.logEvent

class AnalyticsPermissionTracker(private val analytics: AnalyticsTarget) : PermissionTracker {
	override fun trackPermissionsCompleted() {
		logEvent(PermissionsCompleted, analytics)
	}

	override fun trackPermission(permission: PermissionType, allowed: Boolean) {
		// true becomes Allow and false becomes Deny, giving the "action" param "allow" or "deny".
		val status = if (allowed) {
			PermissionStatus.Allow
		} else {
			PermissionStatus.Deny
		}

		logEvent(PermissionAction(permission, status), analytics)
	}
}
