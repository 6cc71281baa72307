/*
 * Room row for one user, keyed by userId. Gender holds only the numeric id that
 * UserLocalDataSource maps to Gender.
 */
package app.user.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val userId: String,
    @JvmField val name: String,
    @JvmField val gender: Int?,
    @JvmField val photo: String?,
    @JvmField val yearOfBirth: Int?,
)
