package app.guardian

import app.guardians.mapping.GuardianUiModel
import arrow.core.Option

/**
 * A volunteer notification's state for one guardian, as [GuardianRepository] streams it: the
 * notification's guardian id with the refreshed guardian (None when the refresh failed).
 */
sealed class GuardianRef {
    data class Verified(val guardian: Option<GuardianUiModel>, val guardianId: Option<String>) : GuardianRef()
    data class Expired(val guardian: Option<GuardianUiModel>, val guardianId: Option<String>) : GuardianRef()
    data class Requested(val guardian: Option<GuardianUiModel>, val guardianId: Option<String>) : GuardianRef()
    data class Pending(val guardian: Option<GuardianUiModel>, val guardianId: Option<String>) : GuardianRef()
    data class Rejected(val guardian: Option<GuardianUiModel>, val guardianId: Option<String>) : GuardianRef()
    data class Invited(val guardian: Option<GuardianUiModel>, val guardianId: Option<String>) : GuardianRef()
    object Empty : GuardianRef()
}
