/*
 * Declares storage operations on RemoteEventEntity that return plain values rather than Either,
 * covering the same seven operations as LocalEventsRepo.
 */
package app.cache.events.local

import app.alretra.events.entity.RemoteEventEntity
import kotlinx.coroutines.flow.Flow

interface LocalEventsDataSource {
    suspend fun countEvents(): Int
    suspend fun deleteEvents(events: List<RemoteEventEntity>): Int
    suspend fun loadEvents(limit: Int): List<RemoteEventEntity>
    suspend fun trimEvents(count: Int): Int
    fun observeEvents(): Flow<List<RemoteEventEntity>>
    suspend fun insertEvent(event: RemoteEventEntity)
    suspend fun deleteOlderThan(timestamp: Long): Int
}
