package app.extensions

import app.guardians.presentation.model.Guardian.SubRelation
import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import arrow.core.Option

/** A new volunteer or help request. */
fun isNewRequest(subRelation: SubRelation?): Boolean =
    subRelation == SubRelation.NEW_VOLUNTEER_REQUEST || subRelation == SubRelation.NEW_HELP_REQUESTED

fun isHelpInvitation(subRelation: SubRelation?): Boolean = subRelation == SubRelation.VOLUNTEER_HELP_INVITATION

/** Sharing for a while or for ever. */
fun isSharing(subRelation: SubRelation?): Boolean =
    subRelation == SubRelation.GUARDIAN_SHARING || subRelation == SubRelation.FOREVER_SHARING

fun isSafetyAlert(subRelation: SubRelation?): Boolean = subRelation == SubRelation.GUARDIAN_NOT_FEELING_SAFE

/** The presence's location; no presence or no location gives None. */
fun PresenceInfo2?.locationOption(): Option<UserLocation> = Option.fromNullable(this?.location)
