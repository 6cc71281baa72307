/*
 * Turns a Dexter multi-permission report into one RequestPermissionsResult sent into the
 * requester's flow. Granted responses are listed first, then denied ones split by whether they are
 * permanently denied; rationale callbacks just let the request continue.
 */
package b.b.a.a.permissions

import app.guardians.mapping.logLocation
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.coroutines.safeOffer
import kotlinx.coroutines.channels.ProducerScope

class PermissionsCheckListener(
  private val channel: ProducerScope<RequestPermissionsResult>
) : MultiplePermissionsListener {
  
  override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
    logLocation("Permissions", "onPermissionsCheck $report")
    // A null report sends nothing, so the collector gets no result for that check. Example: A
    // granted, B permanently denied and C denied otherwise gives [(A, 0), (B, 1), (C, 2)].
    report?.let {
      val permissionStates = mutableListOf<RequestPermissionResult>()
      permissionStates +=
        it.grantedPermissionResponses.map { permissionResponse ->
          logLocation("Permissions", "${permissionResponse.permissionName} is granted")
          RequestPermissionResult(permissionResponse.permissionName, PERMISSION_GRANTED)
        }
      
      permissionStates +=
        it.deniedPermissionResponses.map { permissionResponse ->
          
          if (permissionResponse.isPermanentlyDenied) {
            logLocation("Permissions", "${permissionResponse.permissionName} is permanently denied")
            RequestPermissionResult(permissionResponse.permissionName, PERMISSION_PERMANENTLY_DENIED)
          } else {
            logLocation(
              "Permissions",
              "${permissionResponse.permissionName} should show rationale"
            )
            RequestPermissionResult(
              permissionResponse.permissionName,
              PERMISSION_SHOULD_SHOW_RATIONALE
            )
          }
        }
      
      // One result per report, carrying every granted and denied permission together.
      channel.safeOffer(RequestPermissionsResult(permissionStates))
    }
  }
  
  override fun onPermissionRationaleShouldBeShown(
    requests: MutableList<PermissionRequest>?,
    token: PermissionToken?
  ) {
    logLocation("Permissions", "onPermissionRationaleShouldBeShown $requests")
    // No rationale is shown here; the token resumes the request straight away.
    token?.continuePermissionRequest()
  }
}
