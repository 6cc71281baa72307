/*
 * Declares the guardian analytics operations; each method stands for one user action, and callers
 * never build event objects themselves.
 */
package app.guardians.analytics

import app.analytics.Screen
import arrow.core.Either

interface GuardiansLogger {
    fun logMessageGuardianTapped()
    /**
     * The phone number is an Either, where a Left of Unit stands for no number; it is not resolved
     * until the implementation runs.
     */
    fun logGuardianProfileViewed(
        source: Screen,
        state: GuardianState,
        phoneNumber: Either<Unit, String>
    )

    fun logUnfollowed(state: GuardianState)
    fun logInviteGuardiansTapped(source: Screen)
    fun logGuardianRemoved()
    fun logRecentered(state: GuardianState)
    fun logGetDirectionsTapped(state: GuardianState)
    fun logFollowed(state: GuardianState)
    fun logManageGuardiansTapped(source: Screen)
    fun logCallGuardianTapped()
}
