/*
 * Room table row for a guardian. It holds the identity, phone and relation columns, and flattens
 * nullable nested objects into prefixed columns for the invitation, the last location, the
 * presence details and the volunteer data.
 */
package app.device.mapping

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.location.entity.UserLocationEntity

/**
 * userId is the only primary key, so the table holds one row per userId. The power, network,
 * phone-state and activity objects all use the same presence_info_ column prefix.
 */
@Entity(tableName = "guardians")
data class GuardianEntity(

    @PrimaryKey
    @JvmField val userId: String,
    @JvmField val phoneNumber: String,
    @JvmField val name: String,
    @JvmField val relation: String,
    @JvmField val countryCode: String?,
    @JvmField val guardianSubRelation: String?,
    @JvmField val userSubRelation: String?,
    @JvmField val photoUrl: String?,
    @Embedded(prefix = "invitation_")
    @JvmField val invitation: InvitationPartialEntity?,

    @Embedded(prefix = "last_location_")
    @JvmField val lastLocation: UserLocationEntity?,
    @Embedded(prefix = "presence_info_")
    @JvmField val powerState: PowerStateEntity?,
    @Embedded(prefix = "presence_info_")
    @JvmField val networkInfo: NetworkInfoEntity?,
    @Embedded(prefix = "presence_info_")
    @JvmField val phoneState: PhoneStateEntity?,
    @Embedded(prefix = "presence_info_")
    @JvmField val userActivity: UserActivityEntity?,
    @JvmField val isOnline: Boolean?,
    @JvmField val locationStatus: Int?,
    @JvmField val presenceLastFetched: Long?,
    @JvmField val isFollowing: Boolean?,
    @Embedded(prefix = "volunteer_")
    @JvmField val volunteerEntity: VolunteerInfoEntity?,
    @ColumnInfo(name = "is_user_notified")
    @JvmField val isUserNotified: Boolean?
)
