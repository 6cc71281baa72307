package app.location.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored location fix, one row of `locations`; every column may hold null.
 */
@Entity(tableName = "locations")
data class LocationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val bearing: Float?,
    val altitude: Double?,
    val accuracy: Float?,
    @ColumnInfo(name = "elapsed_realtime_nanos") val elapsedRealtimeNanos: Long?,
    val provider: String?,
    val speed: Float?,
    val time: Long?,
    val address: String?,
    val isFromMockProvider: Boolean?
)
