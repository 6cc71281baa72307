package app.cache.events.local

import app.alretra.events.entity.RemoteEventEntity
import x.a.l2.f

/**
 * Works with RemoteEventEntity rather than LogEvent. Its insertEvent returns nothing, unlike
 * saveEvent in the repositories.
 */
interface LocalEventsDataSource {
    suspend fun countEvents(): Int
    suspend fun insertEvents(events: List<RemoteEventEntity>): Int
    suspend fun loadEvents(limit: Int): List<RemoteEventEntity>
    suspend fun deleteEvent(id: Int): Int
    fun observeEvents(): f<List<RemoteEventEntity>>
    suspend fun insertEvent(event: RemoteEventEntity)
    suspend fun deleteOlderThan(timestamp: Long): Int
}
