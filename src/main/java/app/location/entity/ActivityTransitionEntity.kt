package app.location.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored activity transition, one row of `activity_transitions`.
 */
@Entity(tableName = "activity_transitions")
data class ActivityTransitionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val type: Int,
    val transition: Int,
    val elapsedRealtimeNanos: Long,
    val reportTime: Long
)
