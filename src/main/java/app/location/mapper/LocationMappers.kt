package app.location.mapper

import android.location.Location
import app.location.UserLocation
import app.location.entity.LocationEntity

/**
 * The device location store's mappers: a fix from the location provider to its `locations` row,
 * and a stored row back to the user's location (missing columns read as the model's defaults).
 */
object LocationMappers {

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
