/*
 * Works out a first name to show when exactly one contact was invited, and exposes the view states
 * holder that BaseViewModel uses. The result is Result-wrapped, so the caller handles the other
 * cases through the failure side.
 */
package app.contacts.invitations.pending

import app.referral.ReferralTracker
import app.contacts.presentation.ContactUiModel
import app.coroutines.CoroutineContexts
import app.invitations.InvitationsView
import app.locale.LocalizedStrings
import app.mapping.firstName
import core.result.toResult
import auth.session.api.SessionEventSource
import core.result.Result
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

class InvitationSummaryViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    val statesHolder: ViewStatesHolder,
    val referralManager: InvitationsView,
    val referralAnalytics: ReferralTracker,
    val stringProvider: LocalizedStrings
) : BaseViewModel(
    coroutineContextProvider,
    errorHandler,
    sessionEventObserver
) {
    /**
     * Returns the holder passed to the constructor, so the base class and this class share the
     * same view states.
     */
    override val stateHolder: ViewStatesHolder get() = statesHolder

    /**
     * Any list whose size is not one becomes null before toResult, as does a missing displayName.
     * For example, two invitees give null, and one invitee named by displayName gives its
     * firstName().
     */
    fun getFirstInviteeName(invitees: List<ContactUiModel>): Result<Unit, String> {
        return invitees
            .takeIf { it.size == 1 }
            ?.singleOrNull()?.displayName?.firstName()
            .toResult()
    }
}
