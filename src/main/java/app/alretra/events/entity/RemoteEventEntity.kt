/*
 * Room row for the remote_events table; a null id lets Room generate one on insert.
 */
package app.alretra.events.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_events")
data class RemoteEventEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long?,
    @JvmField val tag: String,
    @JvmField val msg: String?,
    @JvmField val time: Long
)
