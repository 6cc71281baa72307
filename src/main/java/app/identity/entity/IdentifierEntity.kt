/*
 * Room entity for the identifiers table, holding one string value for each unique name, which is
 * the primary key.
 */
package app.identity.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "identifiers")
data class IdentifierEntity(
    @PrimaryKey
    @JvmField val name: String,
    @JvmField val value: String
)
