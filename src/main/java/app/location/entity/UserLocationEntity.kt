package app.location.entity

import androidx.room.ColumnInfo

/**
 * A guardian's last location, embedded in `guardians` under the `last_location_` prefix.
 */
data class UserLocationEntity(
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?,
    @JvmField val accuracy: Float?,
    @JvmField val speed: Float?,
    @JvmField val time: Long?,
    @ColumnInfo(name = "elapsed_realtime_nanos") @JvmField val elapsedRealtimeNanos: Long?,
    @ColumnInfo(name = "is_from_mock_provider") @JvmField val isFromMockProvider: Boolean?
)
