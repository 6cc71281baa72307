/*
 * Declares storage for locations and activity transitions: each can be observed as a Flow and
 * saved in array batches, but only locations can be cleared.
 */
package app.location.dao

import app.location.entity.ActivityTransitionEntity
import app.location.entity.LocationEntity
import kotlinx.coroutines.flow.Flow

interface LocationDao {

    fun locationFlow(): Flow<LocationEntity>

    suspend fun saveLocations(locations: Array<LocationEntity>)

    suspend fun clearLocations()

    fun activityTransitionFlow(): Flow<ActivityTransitionEntity>

    suspend fun saveActivityTransitions(activityTransitions: Array<ActivityTransitionEntity>)
}
