/*
 * Backs the invitation sheet and keeps its view states in one ViewStatesHolder, which the accept
 * and reject extension functions also write to. Work is started through launchIo. The response
 * steps call respondToInvitations and, once it succeeds, loadGuardians to refresh the list.
 */
package app.guardian.invitation.sheet

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import arrow.core.Option
import auth.session.api.SessionEventSource
import app.error.handler.ErrorResult as ErrorEvent
import app.error.handler.ErrorHandler
import presentation.core.viewmodel.BaseViewModel
import b.b.a.a.viewmodel.ViewStatesHolder
import app.invitations.IsPhonebookContact
import app.invitations.InvitationsView as ReferralApi
import app.invitations.ContactsUseCase as ResendInvitation
import app.invitations.InvitationsUseCase as RespondToInvitations
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.firstName
import app.invitation.events.InvitationTracker as InvitationsAnalytics
import app.referral.ReferralTracker as ReferralAnalytics
import app.guardians.domain.FetchGuardians
import app.guardians.presentation.model.Guardian
import app.locale.LocalizedStrings as StringProvider
import app.coroutines.CoroutineContexts
import app.maybe.toMaybe as toResult

/**
 * The services the sheet's steps (accept, reject, resend, the phone-book check, the listeners) use
 * outside this class are public.
 */
class InvitationSheetViewModel(
        coroutineContextProvider: CoroutineContexts,
        errorHandler: ErrorHandler,
        sessionEventObserver: SessionEventSource,
        val statesHolder: ViewStatesHolder,
        val resendInvitation: ResendInvitation,
        val respondToInvitations: RespondToInvitations,
        private val fetchGuardians: FetchGuardians,
        val invitationsAnalytics: InvitationsAnalytics,
        val referralManager: ReferralApi,
        val referralAnalytics: ReferralAnalytics,
        val isPhonebookContact: IsPhonebookContact,
        val stringProvider: StringProvider
) : BaseViewModel(
        coroutineContextProvider = coroutineContextProvider,
        errorHandler = errorHandler,
        sessionEventSource = sessionEventObserver
) {

    /**
     * Exposes the same holder the constructor received, so the base class and the extension
     * functions read and write one set of state flows.
     */
    override val stateHolder: ViewStatesHolder
        get() = statesHolder

    /** The sheet's guardian: the number shown and whether it is in the phone book. */
    fun startInvitation(guardian: Option<GuardianUiModel>) = launchIo { runStartInvitation(guardian) }

    fun resendInvitation(guardian: GuardianUiModel) = launchIo { runResendInvitation(guardian) }

    /**
     * Only a list of exactly one guardian yields a name: for [A] it is A's first name. An empty
     * list, [A, B] or a guardian without a name hands null to toResult.
     */
    fun firstGuardianName(guardians: List<GuardianUiModel>): Either<Unit, String> =
            guardians.takeIf { it.size == 1 }?.firstOrNull()?.name?.firstName().toResult()

    /**
     * Failures are passed to handleError and its result comes back as Left. Success returns the
     * guardian list as Right.
     */
    suspend fun loadGuardians(): Either<ErrorEvent, List<Guardian>> {
        return fetchGuardians.execute(Unit).fold(
                { error -> handleError(errorType = error).left() },
                { guardians -> guardians.right() }
        )
    }
}
