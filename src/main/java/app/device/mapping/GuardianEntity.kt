package app.device.mapping

import app.location.entity.UserLocationEntity

/**
 * phoneNumber and name are non-null, so an absent value is stored as an empty string. All presence
 * fields are nullable.
 */
data class GuardianEntity(

    val userId: String,
    val phoneNumber: String,
    val name: String,
    val relation: String,
    val countryCode: String?,
    val guardianSubRelation: String?,
    val userSubRelation: String?,
    val photoUrl: String?,
    val invitation: InvitationPartialEntity?,

    val lastLocation: UserLocationEntity?,
    val powerState: PowerStateEntity?,
    val networkInfo: NetworkInfoEntity?,
    val phoneState: PhoneStateEntity?,
    val userActivity: UserActivityEntity?,
    val isOnline: Boolean?,
    val locationStatus: Int?,
    val presenceLastFetched: Long?,
    val isFollowing: Boolean?,
    val volunteerEntity: VolunteerInfoEntity?,
    val isUserNotified: Boolean?
)
