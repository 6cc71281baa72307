/*
 * Pairs a permission name with an outcome code.
 */
package b.b.a.a.permissions

// Result codes stored in RequestPermissionResult.result.
const val PERMISSION_GRANTED = 0
const val PERMISSION_PERMANENTLY_DENIED = 1
const val PERMISSION_SHOULD_SHOW_RATIONALE = 2

data class RequestPermissionResult(
  val permission: String,
  val result: Int
) {
  /**
   * Set once from result; codes other than 0 and 2 make both flags false.
   */
  val isGranted = result == PERMISSION_GRANTED
  val isRationaleNeeded = result == PERMISSION_SHOULD_SHOW_RATIONALE
}
