/*
 * Holds a batch of permissions and requests them in onResume, so the request is made only once the
 * fragment is resumed. Grant results then go to a PermissionRequestHandler, which is lateinit and
 * must be assigned before results arrive. The fragment is retained across configuration changes.
 */
package app.telecom.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Non-UI fragment attached to an activity to get the result of permissions requests.
 */
class PermissionFragment : Fragment() {

  var pendingPermissions: Array<String>? = null

  lateinit var requestPermissionHandler: PermissionRequestHandler

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    retainInstance = true
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    val requestPermissionHandler = requestPermissionHandler
    if (requestCode == PERMISSIONS_REQUEST_CODE) {
      for (i in grantResults.indices) {
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          // PERMISSION GRANTED
          requestPermissionHandler.setPermissionResult(permissions[i], false)
        } else {
          // A denied permission whose rationale should still be shown gets no setPermissionResult
          // call, so only grants and permanent denials are recorded.
          if (!requestPermissionHandler.getActivity()
            .shouldShowRequestPermissionRationale(permissions[i])
          ) {
            // NEVER ASK AGAIN
            requestPermissionHandler.setPermissionResult(permissions[i], true)
          }
        }
      }

      requestPermissionHandler.finish()
    }
    // Cleared for any request code, so an old batch is never requested again on a later resume.
    pendingPermissions = null
  }

  override fun onResume() {
    super.onResume()
    pendingPermissions?.let {
      requestPermissions(it, PERMISSIONS_REQUEST_CODE)
    }
    pendingPermissions = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    internal const val PERMISSIONS_REQUEST_CODE = 200
  }
}
