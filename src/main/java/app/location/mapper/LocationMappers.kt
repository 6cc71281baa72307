package app.location.mapper

import app.location.UserLocation
import app.location.entity.UserLocationEntity

/**
 * A guardian's last location between the model and its embedded Room columns. The stored columns
 * are nullable; a missing one reads back as the model's default.
 */
object LocationMappers {

    val locationEntityToUserLocationMapper: (UserLocationEntity) -> UserLocation = { entity ->
        UserLocation(
            latitude = entity.latitude ?: 0.0,
            longitude = entity.longitude ?: 0.0,
            elapsedRealtimeNanos = entity.elapsedRealtimeNanos ?: -1L,
            accuracy = entity.accuracy ?: 0f,
            speed = entity.speed,
            time = entity.time ?: -1L,
            isFromMockProvider = entity.isFromMockProvider ?: false
        )
    }

    val userLocationToLocationEntityMapper: (UserLocation) -> UserLocationEntity = { location ->
        UserLocationEntity(
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = location.accuracy,
            speed = location.speed,
            time = location.time,
            elapsedRealtimeNanos = location.elapsedRealtimeNanos,
            isFromMockProvider = location.isFromMockProvider
        )
    }
}
