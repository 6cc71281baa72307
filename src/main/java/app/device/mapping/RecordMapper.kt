/*
 * Turns a stored guardian record into the presentation Guardian, handing each nested part to a
 * converter passed into the constructor. The instance holds no state beyond those converters, so
 * one mapper can be reused for every record. Nested entities that are null stay null, but the
 * relation string is always converted, so it has to parse.
 */
package app.device.mapping

import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PresenceInfo2
import app.volunteers.data.model.VolunteerInfo
import app.location.activity2.UserActivity
import app.location.entity.UserLocationEntity
import app.location.LocationStatus
import app.location.UserLocation
import network.status.NetworkInfo
import app.phone.model.PhoneState as PhoneState2
import app.power.model.PowerState
import app.guardians.map2.BitmapUtils.toImageSource
import app.guardians.map2.BitmapUtils.toPhoneNumber

/**
 * invoke overrides Function1.invoke as inline, which Kotlin warns about; its body is inlined only
 * at calls made on a RecordMapper-typed reference, never through the function type.
 */
@Suppress("OVERRIDE_BY_INLINE")
class RecordMapper(val activityTypeConverter: (String) -> Guardian.Relation,
                   val statusConverter: (String) -> Guardian.SubRelation,
                   val cacheEntryConverter: (Pair<GuardianEntity, InvitationPartialEntity>) -> Invitation,
                   val motionConverter: (UserLocationEntity) -> UserLocation,
                   val powerConverter: (PowerStateEntity) -> PowerState,
                   val networkConverter: (NetworkInfoEntity) -> NetworkInfo,
                   val phoneConverter: (PhoneStateEntity) -> PhoneState2,
                   val activityConverter: (UserActivityEntity) -> UserActivity,
                   val volunteerConverter: (VolunteerInfoEntity) -> VolunteerInfo
                  ): (GuardianEntity) -> Guardian {
    /**
     * An empty name becomes null. The relation goes through activityTypeConverter, which throws on
     * an unknown name when it is StringToActivityType. The invitation converter gets the whole
     * entity paired with its invitation, because the Invitation takes its phone, photo and name
     * from the guardian. Each presence part is converted only when it is stored.
     */
    override inline operator fun invoke(entity: GuardianEntity): Guardian = with(entity){
        Guardian(
                userId = userId,
                phoneNumber = toPhoneNumber(phoneNumber, countryCode),
                name = name.ifEmpty { null },
                relation = activityTypeConverter(relation),
                guardianSubRelation = guardianSubRelation?.let(statusConverter),
                userSubRelation = userSubRelation?.let(statusConverter),
                photo = toImageSource(photoUrl),
                invitation = invitation?.let { cacheEntryConverter(entity to it) },
                presence = PresenceInfo2(
                        isOnline = isOnline,
                        location = lastLocation?.let(motionConverter),
                        networkInfo = networkInfo?.let(networkConverter),
                        phoneState = phoneState?.let(phoneConverter),
                        powerState = powerState?.let(powerConverter),
                        lastFetched = presenceLastFetched,
                        userActivity = userActivity?.let(activityConverter),
                        locationStatus = when(locationStatus){
                            -1 -> LocationStatus.Unavailable
                            // Status codes are -1 Unavailable, 0 Inactive, 1 Active and 2 Pending;
                            // any other integer, such as 3, gives null rather than throwing.
                            0 -> LocationStatus.Inactive
                            1 -> LocationStatus.Active
                            2 -> LocationStatus.Pending
                            else -> null
                        }
                ),
                isFollowing = isFollowing,
                volunteerInfo = volunteerEntity?.let(volunteerConverter),
                isUserNotified = isUserNotified
        )
    }
}
