/*
 * Turns each GuardiansLogger call into a Loggable event and hands it to logEvent together with the
 * analytics target. It is also a CoroutineScope on the UI context, so startJob runs inside that
 * scope. Only the profile-viewed path resolves data before logging, and it does that work inside
 * the started job. Every other method builds its event and logs it at once, on the calling thread.
 */
package app.guardians.analytics

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.logEvent
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.map2.resolveIdentity
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope

class GuardiansLoggerImpl(
    private val analytics: AnalyticsTarget,
    private val coroutineContextProvider: CoroutineContexts
) : GuardiansLogger, CoroutineScope {
    /**
     * Built once from the UI context; the class never cancels this scope, so jobs started here are
     * not tied to any caller's lifecycle.
     */
    private val scope = CoroutineScope(coroutineContextProvider.uiContext)

    /**
     * Lends the private scope's context to the class, so its CoroutineScope identity matches the
     * scope.
     */
    override val coroutineContext = scope.coroutineContext

    override fun logMessageGuardianTapped() {
        logEvent(MsgGuardianTappedEvent, analytics)
    }

    override fun logGuardianProfileViewed(
        source: Screen,
        state: GuardianState,
        phoneNumber: Either<Unit, String>
    ) {
        // The identity is resolved and the event logged inside the job, so the event can arrive
        // after this method has returned.
        startJob {
            // An unresolved number is logged with an empty identity
            val identity = when (val resolved = phoneNumber.resolveIdentity()) {
                is Either.Right -> resolved.value
                is Either.Left -> ""
            }
            logEvent(
                GuardianProfileViewed(
                    source = source,
                    state = state,
                    identity = identity
                ), analytics
            )
        }
    }

    /**
     * Unfollow, recenter and follow all send FollowActivityEvent; they differ only in the
     * GuardianAction passed.
     */
    override fun logUnfollowed(state: GuardianState) {
        logEvent(
            FollowActivityEvent(GuardianAction.Unfollowed, state),
            analytics
        )
    }

    override fun logInviteGuardiansTapped(source: Screen) {
        logEvent(
            InviteGuardiansTapped(source),
            analytics
        )
    }

    override fun logGuardianRemoved() {
        logEvent(GuardianRemovedEvent, analytics)
    }

    override fun logRecentered(state: GuardianState) {
        logEvent(
            FollowActivityEvent(GuardianAction.Recentered, state),
            analytics
        )
    }

    override fun logGetDirectionsTapped(state: GuardianState) {
        logEvent(GetDirectionsTappedEvent(state), analytics)
    }

    override fun logFollowed(state: GuardianState) {
        logEvent(
            FollowActivityEvent(GuardianAction.Followed, state),
            analytics
        )
    }

    override fun logManageGuardiansTapped(source: Screen) {
        logEvent(
            ManageGuardiansTapped(source),
            analytics
        )
    }

    override fun logCallGuardianTapped() {
        logEvent(CallGuardianTappedEvent, analytics)
    }
}
