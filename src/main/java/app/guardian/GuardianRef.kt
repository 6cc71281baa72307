package app.guardian

import app.guardians.mapping.GuardianUiModel
import arrow.core.None
import arrow.core.Option

/**
 * A volunteer notification's state for one guardian, as [GuardianRepository] streams it: the
 * notification's guardian id with the refreshed guardian (None when the refresh failed).
 */
sealed class GuardianRef {
    /** The refreshed guardian; None for [Empty]. */
    open val guardian: Option<GuardianUiModel> get() = None

    /** The notification's guardian id; None for [Empty]. */
    open val guardianId: Option<String> get() = None

    data class Verified(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    data class Expired(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    data class Requested(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    data class Pending(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    data class Rejected(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    data class Revoked(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    data class Invited(override val guardian: Option<GuardianUiModel>, override val guardianId: Option<String>) : GuardianRef()
    object Empty : GuardianRef()
}
