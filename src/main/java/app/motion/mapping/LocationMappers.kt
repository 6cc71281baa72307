/*
 * Converts between the app's UserLocation and the protobuf Location. Accuracy is widened from
 * Float to Double on the way out and narrowed back on the way in.
 */
package app.motion.mapping

import app.location.UserLocation
import com.bradanix.api.sharing.v1.model.Location

object LocationMappers {

  val locationToProto:
          (UserLocation) -> Location = { location ->
    Location.newBuilder()
      .setLatitude(location.latitude)
      .setLongitude(location.longitude)
      .setAccuracy(location.accuracy.toDouble())
      .build()
  }

  val locationFromProto:
          (Location) -> UserLocation = { location ->
    UserLocation(
      latitude = location.latitude,
      longitude = location.longitude,
      -1L, accuracy = location.accuracy.toFloat()
    )
  }

}
