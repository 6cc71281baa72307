/*
 * Starts a permission request for an activity as a flow, and builds a settings intent.
 */
package b.b.a.a.permissions

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow

interface PermissionRequester {
  fun requestPermissions(activity: Activity, permissions: List<String>): Flow<RequestPermissionsResult>
  fun appSettingsIntent(): Intent
}
