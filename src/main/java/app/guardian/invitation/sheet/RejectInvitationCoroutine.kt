/*
 * Runs the confirmed rejection of a guardian invitation. The response state is set to loading, and
 * a REJECT request with forever sharing off is built from the guardian's invitation and sent. The
 * outcome is then written back into RespondToInvitationViewState.
 */
package app.guardian.invitation.sheet

import arrow.core.None
import arrow.core.flatMap
import arrow.core.toOption
import usecase.error.UseCaseError
import app.contacts.presentation.invitationDomainMapper
import app.invitation.request.InvitationActionRequest
import app.invitation.request.InvitationActionRequest.InvitationAction
import app.guardians.mapping.GuardianUiModel

suspend fun InvitationSheetViewModel.onConfirmRejectInvitation(
        guardian: GuardianUiModel
) {

    val currentState = statesHolder.stateFlowFor(RespondToInvitationViewState::class).value
            .copy(isLoading = true, isSuccess = None, error = None)

    statesHolder.stateFlowFor(RespondToInvitationViewState::class).value = currentState

    // If the guardian has no invitation the result is Left(UnknownError), and respondToInvitations
    // is never called.
    val invitationRequest = guardian.invitation?.let(invitationDomainMapper).toOption().map {
        InvitationActionRequest(invitation = it, action = InvitationAction.REJECT, enableForeverSharing = false)
    }.toEither { UseCaseError.UnknownError() }

    val result = invitationRequest.flatMap { invitationActionRequest ->
        respondToInvitations.execute(invitationActionRequest)
    }

    result.fold(
            { error ->
                val failedState = statesHolder.stateFlowFor(RespondToInvitationViewState::class).value
                        .copy(isLoading = false, isSuccess = None, error = error.message.toOption())
                // A null error message becomes None, so the state then carries no error text while
                // loading is cleared.
                statesHolder.stateFlowFor(RespondToInvitationViewState::class).value = failedState
                handleError(error)
            },
            {
                // The guardian refresh finishes before success is shown. A refresh failure is
                // handled inside loadGuardians, and the state still ends as success.
                loadGuardians()
                val successState = statesHolder.stateFlowFor(RespondToInvitationViewState::class).value
                        .copy(isLoading = false, isSuccess = true.toOption(), error = None)
                statesHolder.stateFlowFor(RespondToInvitationViewState::class).value = successState
            }
    )
}
