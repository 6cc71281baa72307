/*
 * Room row for one invitation in the invitations table, keyed by phone number so each number holds
 * at most one row.
 */
package app.invitation.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "invitations")
data class InvitationEntity(
    @PrimaryKey
    @JvmField val phoneNumber: String,
    @JvmField val status: Int,
    @JvmField val date: Long,
    @JvmField val name: String,
    @JvmField val type: Int,
    @JvmField val userId: String?,
    @JvmField val countryCode: String?,
    @JvmField val photo: String?,
    @JvmField val isPhoneBookContact: Boolean
)
