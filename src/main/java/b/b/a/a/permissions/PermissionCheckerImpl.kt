/*
 * Reads current grant states through the Context without asking the user. checkPermissions turns
 * each name into a RequestPermissionResult, and areRequiredPermissionsGranted tests a fixed set;
 * both go through isPermissionGranted.
 */
package b.b.a.a.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class PermissionCheckerImpl(private val context: Context) : PermissionChecker {
  
  /**
   * Keeps input order and reports any permission not granted as PERMISSION_PERMANENTLY_DENIED,
   * never as needing rationale; for example [A, B] with only A granted gives [(A, 0), (B, 1)].
   */
  override fun checkPermissions(permissions: List<String>): RequestPermissionsResult {
    return RequestPermissionsResult(
      permissions.map { Pair(it, isPermissionGranted(it)) }
        .map {
          if (it.second) {
            RequestPermissionResult(it.first, PERMISSION_GRANTED)
          } else {
            RequestPermissionResult(it.first, PERMISSION_PERMANENTLY_DENIED)
          }
        }
    )
  }
  
  override fun areRequiredPermissionsGranted(): Boolean {
    // Background location is only a separate permission from Android 10 on.
    return isPermissionGranted(Manifest.permission.READ_CONTACTS) &&
      isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
      (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
      } else true) &&
      isPermissionGranted(Manifest.permission.READ_PHONE_STATE)
  }
  
  private fun isPermissionGranted(permission: String): Boolean {
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
  }
}
