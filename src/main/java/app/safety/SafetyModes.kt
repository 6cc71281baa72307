package app.safety

import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Guardian.SubRelation
import app.safety.domain.SafetyMode

/**
 * The safety mode the user's sharing with these guardians puts the app in: not feeling safe with
 * any of them outranks sharing with all, then a volunteer request (accepted or pending), then
 * sharing forever with some; otherwise passive.
 */
fun List<Guardian>.toSafetyMode(): SafetyMode = when {
    any { it.userSubRelation == SubRelation.GUARDIAN_NOT_FEELING_SAFE } -> SafetyMode.NOT_FEELING_SAFE
    any { it.userSubRelation == SubRelation.GUARDIAN_SHARING } -> SafetyMode.ACTIVE_INDEFINITE
    any { it.isVolunteerRequestAccepted() || it.isVolunteerRequestPending() } -> SafetyMode.VOLUNTEER
    any { it.userSubRelation == SubRelation.FOREVER_SHARING } -> SafetyMode.FOREVER
    else -> SafetyMode.PASSIVE
}
