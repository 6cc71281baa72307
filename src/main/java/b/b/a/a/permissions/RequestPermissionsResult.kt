package b.b.a.a.permissions

import com.app.base.util.mapping.areAllGranted
import com.app.base.util.mapping.filterPermissions

data class RequestPermissionsResult(
  val permissions: List<RequestPermissionResult>
) {
  /**
   * Computed once at construction from the list given.
   */
  val allGranted = areAllGranted(permissions)

  /** The same results, under the name the permissions screen reads. */
  val statuses: List<RequestPermissionResult> get() = permissions
  
  /**
   * The parameter shadows the property; this.permissions holds the stored results.
   */
  fun resultsFor(permissions: List<String>): List<RequestPermissionResult> {
    return filterPermissions(this.permissions, permissions)
  }
}
