/*
 * Defines the Room table saved_places, one row per stored place with its coordinates, tag, address
 * and alert settings.
 */
package app.place.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key on insert; userId, tagId and placeId are stored under
 * snake_case column names.
 */
@Entity(tableName = "saved_places")
data class PlaceEntity (
  @PrimaryKey(autoGenerate = true)
  @JvmField val id: Long?,
  @ColumnInfo(name = "user_id")
  @JvmField val userId: String?,
  @ColumnInfo(name = "tag_id")
  @JvmField val tagId: Int?,
  @JvmField val tag: String,
  @JvmField val latitude: Double,
  @JvmField val longitude: Double,
  @JvmField val address: String?,
  @ColumnInfo(name = "place_id")
  @JvmField val placeId: String?,
  @JvmField val alert: Boolean?,
  @JvmField val accuracy: Double?
)
