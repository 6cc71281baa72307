package app.guardians.list.manage

import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian

/**
 * A guardian who accepted the invitation, or a volunteer whose request or help was accepted.
 */
internal fun GuardianUiModel.isAccepted(): Boolean = relation == Guardian.Relation.GUARDIAN ||
    (relation == Guardian.Relation.VOLUNTEER && (isVolunteerRequestAccepted || isVolunteerHelpAccepted))
