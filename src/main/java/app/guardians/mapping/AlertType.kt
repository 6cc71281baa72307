package app.guardians.mapping

import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Guardian.SubRelation

/**
 * The border a guardian's marker and avatar get: not feeling safe first, then volunteer help,
 * then sharing.
 */
fun Guardian.resolveAlertType(): BorderType = when {
    guardianSubRelation == SubRelation.GUARDIAN_NOT_FEELING_SAFE -> BorderType.NOT_FEELING_SAFE
    userSubRelation == SubRelation.VOLUNTEER_HELP_ACCEPTED || userSubRelation == SubRelation.VOLUNTEER_REQUEST_ACCEPTED -> BorderType.VOLUNTEER
    guardianSubRelation == SubRelation.GUARDIAN_SHARING || guardianSubRelation == SubRelation.FOREVER_SHARING -> BorderType.SHARING
    else -> BorderType.NORMAL
}
