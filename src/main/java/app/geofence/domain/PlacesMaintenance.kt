/*
 * Declares suspend operations to count, clear and sync places; the count is returned as an Option.
 */
package app.geofence.domain

import arrow.core.Option

interface PlacesMaintenance {
    suspend fun countPlaces(): Option<Int>

    suspend fun clearPlaces()

    suspend fun syncPlaces()
}
