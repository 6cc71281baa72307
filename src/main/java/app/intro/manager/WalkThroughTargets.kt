package app.intro.manager

import app.extensions.isSafetyAlert
import app.guardians.mapping.GuardianUiModel

// The guardian states that IntroManagerImpl's forever-share walk-through reads.

/** The guardian or the user is in an emergency (not feeling safe). */
internal fun GuardianUiModel.hasError(): Boolean = isInEmergency() || isSafetyAlert(userSubRelation)

/** The user's invitation to this person was declined. */
internal fun GuardianUiModel.isExpired(): Boolean = isInviteDeclined()

/** The user shares their location with this guardian for ever. */
internal fun GuardianUiModel.isEligible(): Boolean = isUserSharingForever()

/** The name a row shows. */
internal val GuardianUiModel.title: String?
    get() = name

/** The number a row still waiting on an invitation shows under the name. */
internal val GuardianUiModel.subtitle: String?
    get() = invitation?.phoneNumber?.displayNumber
