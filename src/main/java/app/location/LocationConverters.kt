/*
 * Converts between the platform Location and the app's UserLocation through two private function
 * objects, each exposed as a plain function-typed value.
 */
package app.location

import android.location.Location

object LocationConverters {

    private object LocationToUserLocationConverter : (Location) -> UserLocation {
        override fun invoke(location: Location): UserLocation {
            // Copies position, bearing, accuracy, speed, the mock-provider flag and elapsed
            // realtime; time and address are left to the UserLocation constructor defaults, -1 and
            // null.
            return location.run {
                UserLocation(
                        latitude = latitude,
                        longitude = longitude,
                        bearing = bearing,
                        accuracy = accuracy,
                        speed = speed,
                        isFromMockProvider = isFromMockProvider,
                        elapsedRealtimeNanos = elapsedRealtimeNanos
                )
            }
        }
    }

    val toUserLocation: (Location) -> UserLocation = LocationToUserLocationConverter

    private object UserLocationToLocationConverter : (UserLocation) -> Location {
        override fun invoke(userLocation: UserLocation): Location {
            return Location("").apply {
                latitude = userLocation.latitude
                longitude = userLocation.longitude
                bearing = userLocation.bearing
                accuracy = userLocation.accuracy
                // UserLocation allows a null speed but Location holds a primitive float, so a
                // missing speed becomes 0.
                speed = userLocation.speed ?: 0F
                elapsedRealtimeNanos = userLocation.elapsedRealtimeNanos
            }
        }
    }

    val toLocation: (UserLocation) -> Location = UserLocationToLocationConverter

}
