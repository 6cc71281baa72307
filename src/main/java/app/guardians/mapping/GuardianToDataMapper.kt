/*
 * Turns a GuardianUiModel back into a Guardian by copying each field in constructor order. The
 * nullable phone number, invitation and volunteer info are converted only when present. The
 * invitation conversion is passed in through the constructor; the other two use fixed mapper
 * functions.
 */
package app.guardians.mapping

import app.contacts.presentation.InvitationUiModel
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.phone.UiModelToRawMapper
import volunteer.remote.mapper.volunteerUiModelMapper

class GuardianToDataMapper(
    private val mapper: (InvitationUiModel) -> Invitation
) : (GuardianUiModel) -> Guardian {
    
    override operator fun invoke(guardian: GuardianUiModel): Guardian =
        Guardian(
            guardian.userId,
            guardian.phoneNumber?.let(UiModelToRawMapper),
            guardian.name,
            guardian.relation,
            guardian.guardianSubRelation, guardian.userSubRelation, guardian.photo,
            guardian.invitation?.let(mapper),
            guardian.presence,
            guardian.isFollowing,
            guardian.volunteerInfo?.let(volunteerUiModelMapper),
            guardian.userNotified
        )
}
