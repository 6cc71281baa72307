package app.feedback.manager

import app.extensions.isSafetyAlert
import app.guardians.mapping.GuardianUiModel

// The guardian states that FeedbackManagerImpl's review and share-intent rules read, by what the
// rules ask of them: who shared a location, who is in the user's circle, which session is running.

/** The guardian shares their location with the user, for a while or for ever. */
internal val GuardianUiModel.isTracking: Boolean
    get() = isGuardianSharing

/** The user shares their location with the guardian. */
internal val GuardianUiModel.isReverseTracking: Boolean
    get() = isUserSharing

/** The user sent the guardian an SOS (not feeling safe), which shares the user's location. */
internal val GuardianUiModel.hasSentRequest: Boolean
    get() = isSafetyAlert(userSubRelation)

/** The guardian sent the user an SOS or a help request. */
internal val GuardianUiModel.hasReceivedRequest: Boolean
    get() = isGuardianSafetyAlert || isGuardianNewRequest

/** A volunteer's help or request the user accepted is under way. */
internal val GuardianUiModel.hasAcceptedRequest: Boolean
    get() = isVolunteerHelpAccepted || isVolunteerRequestAccepted

/** A person linked to the user (guardian or someone the user watches over). */
internal val GuardianUiModel.isNewEntrant: Boolean
    get() = isLinkedRelation
