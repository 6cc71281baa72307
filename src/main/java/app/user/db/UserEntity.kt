package app.user.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Gender is stored only as its numeric id; userId is the key.
 */
@Entity
data class UserEntity(
    @PrimaryKey
    val userId: String,
    val name: String,
    val gender: Int?,
    val photo: String?,
    val yearOfBirth: Int?,
)
