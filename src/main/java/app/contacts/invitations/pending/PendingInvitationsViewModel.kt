/*
 * Loads the received invitations into PendingInvitationsViewState, then answers them all at once
 * and routes to closing or to the invite contacts screen. checkPendingInvitations must run first,
 * because onAcceptAllClick reads the invitations it stored. If they are null, the error path runs
 * instead. Responses are sent concurrently in the caller's scope. The guardian count derived from
 * them picks the destination. Both screens get the remote flag as an argument.
 */
package app.contacts.invitations.pending

import app.analytics.Screen
import app.contacts.domain.SetGuardiansCount
import app.contacts.presentation.InvitationUiModel
import app.contacts.presentation.invitationDomainMapper
import app.contacts.presentation.invitationToInvitationUiMapper as invitationToInvitationUi
import app.contacts.presentation.responseMapper
import app.contacts.state.PendingInvitationsViewState
import app.coroutines.CoroutineContexts
import app.invitation.events.InvitationTracker as InvitationsEvents
import app.invitation.request.InvitationActionRequest
import app.invitations.InvitationsUseCase
import app.invitations.LoadReceivedInvitations
import app.guardians.mapping.logLocation
import app.navigation.toBundle
import galratra.PhoneParser
import app.guardians.presentation.model.Invitation
import b.a.a.f0.a.properties.BooleanRemoteProperty
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.maybe.unitMaybe as emptyResult
import core.result.toResult
import core.result.flatMap
import core.result.fold
import core.result.toEither
import arrow.core.toOption
import auth.session.api.SessionEventSource
import com.bradanix.contacts.R
import app.guardians.map2.mapSuspending
import core.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.error.handler.ErrorHandler
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import usecase.error.UseCaseError

class PendingInvitationsViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    val statesHolder: ViewStatesHolder,
    private val loadInvitations: LoadReceivedInvitations,
    val respondToInvitations: InvitationsUseCase,
    private val setGuardiansCount: SetGuardiansCount,
    val invitationsAnalytics: InvitationsEvents,
    private val phoneParser: PhoneParser,
    private val remoteConfig: RemoteConfigSource
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {
    override val stateHolder: ViewStatesHolder get() = statesHolder

    /**
     * Remote config flag read through a delegate, with a lambda returning false passed as its last
     * argument. It is sent as remove_skip_invite on both routes to the invite contacts screen.
     */
    private val shouldRemoveSkipInviteButton: Boolean by BooleanRemoteProperty(
        remoteConfig,
        "onboarding_remove_skip_action_from_invite_sent"
    ) { false }

    /**
     * A null list reaches toResult as null, and zero accepted maps to Failure(Unit). For example,
     * three invitations with two ACCEPTED give Success(2).
     */
    fun countAcceptedInvitations(
        invitations: List<InvitationUiModel>?
    ): Result<Unit, Int> =
        invitations
            ?.count { it.state == InvitationUiModel.InvitationState.ACCEPTED }
            .toResult()
            .flatMap { count ->
                if (count > 0) {
                    Result.Success(count)
                } else {
                    Result.Failure(Unit)
                }
            }

    /**
     * Suspends until every request finishes. Single request failures stay as Failure entries in
     * the list, which is always wrapped in Success.
     */
    private suspend fun awaitAllInvitations(
        deferredInvitations: List<Deferred<Result<UseCaseError, Invitation>>>
    ): Result<Unit, List<Result<UseCaseError, Invitation>>> =
        Result.Success(deferredInvitations.awaitAll())


    fun navigateToInviteContacts() {
        navigate(
            id = R.id.action_pending_invitations_screen_to_invite_contacts_screen,
            args = mapOf("remove_skip_invite" to shouldRemoveSkipInviteButton).toBundle().toOption()
        )
    }

    /**
     * The state is reset first so no stale list, error or count stays visible during the reload.
     */
    suspend fun checkPendingInvitations() {
        val viewState =
            statesHolder.stateFlowFor<PendingInvitationsViewState>()
        viewState.value =
            viewState.value.copy(
                isLoading = true,
                invitations = null,
                numberOfAccepted = emptyResult(),
                error = null,
                isAcceptLoading = false
            )
        // A load failure is logged and stops the loading; no navigation happens.
        loadInvitations(Unit).fold({
            logLocation("InviteContactsViewModel", "error fetching invitations: $it")
            // Only the loading flag changes, so invitations stay null and a later accept click
            // goes to the error path.
            viewState.value = viewState.value.copy(isLoading = false)
        }) { invitations ->
            val invitationsUi = invitations.mapSuspending(invitationToInvitationUi(phoneParser))
            logLocation("InviteContactsViewModel", "invitations: $invitationsUi")
            // Reported even when the count is zero.
            invitationsAnalytics.invitationsReceived(invitationsUi.size)
            viewState.value =
                viewState.value.withInvitations(
                    invitations = invitationsUi,
                    numberOfAccepted = countAcceptedInvitations(invitationsUi).toEither()
                )
            // With nothing to answer, the user is sent straight on, with Onboarding added as the
            // source.
            if (invitationsUi.isEmpty()) {
                navigate(
                    R.id.action_pending_invitations_screen_to_invite_contacts_screen,
                    mapOf(
                        "remove_skip_invite" to shouldRemoveSkipInviteButton,
                        "arg_source" to Screen.Onboarding
                    ).toBundle().toOption()
                )
            }
        }
    }

    /**
     * accepted sets enableForeverSharing and the analytics value only. Whether each invitation is
     * accepted or rejected comes from its state through responseMapper.
     */
    suspend fun onAcceptAllClick(coroutineScope: CoroutineScope, accepted: Boolean) {
        val viewState =
            statesHolder.stateFlowFor<PendingInvitationsViewState>()


        viewState.value =
            viewState.value.copy(isAcceptLoading = true)

        val invitations = viewState.value.invitations
        // Null means the list was never loaded or the load failed. Unit is passed as the error and
        // the user lands on invite contacts.
        if (invitations == null) {
            handleInvitationsError(Unit)
            return
        }

        // One request per invitation, in list order.
        val requests = invitations.map {
            InvitationActionRequest(
                invitation = invitationDomainMapper(it),
                action = responseMapper(it.state),
                enableForeverSharing = accepted
            )
        }

        // Events are logged before anything is sent, so they fire even for requests that later
        // fail.
        for (request in requests) {
            when (request.action) {
                InvitationActionRequest.InvitationAction.ACCEPT ->
                    invitationsAnalytics.invitationAccepted(
                        Screen.Onboarding, accepted
                    )
                InvitationActionRequest.InvitationAction.REJECT ->
                    invitationsAnalytics.invitationRejected(
                        Screen.Onboarding, accepted
                    )
            }
        }

        // Each request starts its own coroutine in the given scope, so all run at once and are
        // tied to that scope's lifetime.
        val deferredRequests = requests
            .map { coroutineScope.async { respondToInvitations(it).toResult() } }

        val result = awaitAllInvitations(deferredRequests)
        result.fold(::handleInvitationsError) { responses ->
            // failed responses are skipped
            val respondedInvitations = responses.fold(emptyList<Invitation>()) { acc, response ->
                when (response) {
                    is Result.Success -> acc + response.value
                    is Result.Failure -> acc
                }
            }

            // responses with status 4 are counted as guardians
            val guardians = respondedInvitations.count { it.status == 4 }

            // For example, three successful responses with two at status 4 pass 2. A positive
            // result closes the screen, and zero leads to invite contacts.
            val result = setGuardiansCount(guardians)

            result
                .fold(::handleInvitationsError) {
                    if (it > 0) {
                        notifyNavigation(NavCommand.CloseCommand)
                    } else {
                        navigateToInviteContacts()
                    }
                }
        }
    }


    /**
     * Takes Any so that both Unit and use case errors can be passed. Every error path ends on the
     * invite contacts screen.
     */
    private fun handleInvitationsError(error: Any) {
        logLocation("PendingInvitationsViewModel", "Error responding to invitations $error")
        navigateToInviteContacts()
    }
}
