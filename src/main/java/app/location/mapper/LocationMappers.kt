package app.location.mapper

import android.location.Location
import app.location.UserLocation
import app.location.entity.LocationEntity
import app.location.entity.UserLocationEntity

/**
 * The location mappers: a guardian's last location between the model and its embedded Room
 * columns, and the device location store's (a fix from the location provider to its `locations`
 * row, a stored row back to the user's location). Missing columns read as the model's defaults.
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

    @JvmField
    val locationToDeviceLocationEntityMapper: (Location) -> LocationEntity = {
        LocationEntity(
            null, it.latitude, it.longitude, it.bearing, it.altitude, it.accuracy, it.elapsedRealtimeNanos,
            it.provider, it.speed, it.time, null, it.isFromMockProvider
        )
    }

    @JvmField
    val deviceLocationEntityToUserLocationMapper: (LocationEntity) -> UserLocation = {
        UserLocation(
            it.latitude ?: 0.0, it.longitude ?: 0.0, it.elapsedRealtimeNanos ?: -1L, it.bearing ?: 0f,
            it.accuracy ?: 0f, it.speed, it.time ?: -1L, it.isFromMockProvider ?: false, it.address
        )
    }
}
