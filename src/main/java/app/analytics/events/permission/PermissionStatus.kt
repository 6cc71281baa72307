/*
 * Allow or Deny; name supplies the lowercase string logged as "action".
 */
package app.analytics.events.permission

sealed class PermissionStatus(val name: String) {
	object Allow : PermissionStatus("allow")

	object Deny : PermissionStatus("deny")
}
