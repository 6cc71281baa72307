/*
 * Builds a Guardian model from a GuardianRemote. Each nested part is delegated to an injected
 * function: the integer relation and sub-relations, the invitation, the last location and the
 * volunteer info. Phone numbers go straight through PhoneNumberMapper, and the photo comes from
 * BitmapUtils.toAvatar applied to the avatar's original field. Nullable remote parts stay null
 * instead of getting defaults. isFollowing and isUserNotified are always null at this stage.
 */
package guardians.data.remote.mapper

import app.guardians.map2.BitmapUtils
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Guardian.SubRelation
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import app.volunteers.data.model.VolunteerInfo
import com.bradanix.location.data.remote.entities.UserLocationRemote
import com.obromex.guardians.common.data.remote.entities.GuardianRemote
import com.obromex.guardians.common.data.remote.entities.InvitationPartialRemote
import com.obromex.guardians.volunteers.common.data.remote.entities.VolunteerInfoRemote

internal class GuardianMapper(
    private val roleMapper: (Int) -> Relation,
    private val typeMapper: (Int) -> SubRelation,
    private val invitationMapper: (Pair<GuardianRemote, InvitationPartialRemote>) -> Invitation,
    private val locationMapper: (UserLocationRemote) -> UserLocation,
    private val volunteerMapper: (VolunteerInfoRemote) -> VolunteerInfo
) : (GuardianRemote) -> Guardian {

    @Suppress("ComplexMethod")
    override fun invoke(model: GuardianRemote): Guardian =
        with(model) {
            // relation is always passed to roleMapper. The two sub-relations become null when
            // absent rather than being mapped. presence is always created, even when lastLocation
            // is null.
            Guardian(
                userId = userId,
                phoneNumber = phoneNumber?.let(PhoneNumberMapper),
                name = name,
                relation = roleMapper(relation),
                guardianSubRelation = guardianSubRelation?.let(typeMapper),
                userSubRelation = userSubRelation?.let(typeMapper),
                photo = BitmapUtils.toAvatar(avatar?.original),
                invitation = invitation?.let {
                    // The invitation mapper gets the whole guardian paired with the invitation,
                    // because the resulting Invitation takes its name, userId, phone and photo
                    // from the guardian.
                    invitationMapper(model to it)
                },
                presence = PresenceInfo2(
                    location = lastLocation?.let(locationMapper)
                ),
                volunteerInfo = volunteerInfo?.let { remote ->
                    volunteerMapper(remote)
                },
                isFollowing = null,
                isUserNotified = null
            )
        }
}
