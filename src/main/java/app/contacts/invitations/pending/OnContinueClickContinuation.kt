/*
 * Runs the continue action. It builds requests, launches their sending in the given scope, awaits
 * every invitation and collects them, then either sends invitations or clears loading and logs the
 * error. The Either chain stops at the first Left, so each step runs only after the one before it
 * succeeds.
 */
package app.contacts.invitations.pending

import app.contacts.state.InvitationsViewState
import app.guardians.mapping.logError
import arrow.core.Either
import arrow.core.flatMap
import kotlinx.coroutines.CoroutineScope

internal class OnContinueClickContinuation(private val viewModel: InviteContactsViewModel) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val result = viewModel.createRequests(true)
            .map { viewModel.launchSendRequests(it, scope) }
            .flatMap { viewModel.awaitAllInvitations(it) }
            .map(viewModel::collectInvitations)

        when (result) {
            is Either.Right -> viewModel.sendInvitations()
            is Either.Left -> {
                // Only isLoading is reset on failure; every other invitation state field keeps its
                // value.
                viewModel.stateHolder.stateFlowFor<InvitationsViewState>().run {
                    value = value.copy(isLoading = false)
                }
                logError("InviteContactsViewModel", "Error inviting contacts: ${result.value}")
            }
        }
    }
}
