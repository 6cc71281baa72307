/*
 * Converts a presentation-layer Guardian into the GuardianEntity row that Room stores. Each
 * embedded part is converted by its own injected mapper function, and the class is itself a
 * function, so it can be passed wherever a (Guardian) -> GuardianEntity is expected.
 */
package app.device.mapping

import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.image.model.ImageUri
import app.image.model.ImageUrl
import app.location.UserLocation
import app.location.activity2.UserActivity
import app.location.entity.UserLocationEntity
import app.phone.model.PhoneState
import app.power.model.PowerState
import app.volunteers.data.model.VolunteerInfo
import network.status.NetworkInfo

class GuardianEntityMapper(

    private val invitationMapper: (Invitation) -> InvitationPartialEntity,
    private val lastLocationMapper: (UserLocation) -> UserLocationEntity,
    private val powerStateMapper: (PowerState) -> PowerStateEntity,
    private val networkInfoMapper: (NetworkInfo) -> NetworkInfoEntity,
    private val phoneStateMapper: (PhoneState) -> PhoneStateEntity,
    private val userActivityMapper: (UserActivity) -> UserActivityEntity,
    private val volunteerMapper: (VolunteerInfo) -> VolunteerInfoEntity
) : (Guardian) -> GuardianEntity {

    override fun invoke(guardian: Guardian) =
        with(guardian) {

            // The required text columns fall back to an empty string when the phone number or name
            // is missing, and the relations are stored by their name. Every presence-derived
            // column becomes null when presence is null, and locationStatus keeps only its code.
            GuardianEntity(
                userId = userId,
                phoneNumber = phoneNumber?.number ?: "",
                name = name ?: "",
                relation = relation.name,
                countryCode = phoneNumber?.countryCode,
                guardianSubRelation = guardianSubRelation?.name,
                userSubRelation = userSubRelation?.name,
                photoUrl = photo.run {
                    // A null photo matches neither branch and yields an empty string. For example,
                    // an ImageUri stores its uri text in the photoUrl column.
                    when {
                        this is ImageUrl -> url
                        this is ImageUri -> uri
                        else -> ""
                    }
                },
                invitation = invitation?.let { invitationMapper(it) },
                lastLocation = presence?.location?.let { lastLocationMapper(it) },
                powerState = presence?.powerState?.let(powerStateMapper),
                networkInfo = presence?.networkInfo?.let(networkInfoMapper),
                phoneState = presence?.phoneState?.let(phoneStateMapper),
                userActivity = presence?.userActivity?.let(userActivityMapper),
                isOnline = presence?.isOnline,
                locationStatus = presence?.locationStatus?.code,
                presenceLastFetched = presence?.lastFetched,
                isFollowing = isFollowing,
                volunteerEntity = volunteerInfo?.let { volunteerMapper(it) },
                isUserNotified = isUserNotified
            )
        }

}
