/*
 * Maps the protobuf location status enum onto the app's LocationStatus with one branch per value.
 * UNRECOGNIZED, protobuf's value for numbers this build does not know, is treated the same as
 * UNAVAILABLE.
 */
package app.motion.mapping

import app.location.LocationStatus
import com.bradanix.api.sharing.v1.model.Status

object LocationStatusMapper : (Status.LocationStatus) -> LocationStatus {
  override operator fun invoke(locationStatus: Status.LocationStatus) =
    when (locationStatus) {
      Status.LocationStatus.INACTIVE -> LocationStatus.Inactive
      Status.LocationStatus.ACTIVE -> LocationStatus.Active
      Status.LocationStatus.PENDING -> LocationStatus.Pending
      Status.LocationStatus.UNAVAILABLE, Status.LocationStatus.UNRECOGNIZED -> LocationStatus.Unavailable
    }
}
