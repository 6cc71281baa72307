/*
 * Declares checks of which permissions are granted, per list or for a fixed required set.
 */
package b.b.a.a.permissions

interface PermissionChecker {
  fun checkPermissions(permissions: List<String>): RequestPermissionsResult
  fun areRequiredPermissionsGranted(): Boolean
}
