/*
 * Runs the invite flow against the invitations view state. It first sets loading and the
 * forever-share option. It then creates requests, launches sending them in the given scope, awaits
 * all invitations and collects them, and finally sends invitations. Each step runs only if the
 * previous one succeeded, and the first error passes unchanged to the error branch. That branch
 * clears loading, derives the invite button state, and for invalid-contact errors reports the
 * invalid numbers before navigating.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactSection as InviteError
import app.contacts.state.InvitationsViewState
import app.guardians.mapping.logLocation as logProp
import app.guardians.places.setState
import app.maybe.eitherOf
import com.bradanix.contacts.R
import arrow.core.toOption
import core.result.UseCaseState
import core.result.toUseCaseState
import kotlinx.coroutines.CoroutineScope

class InviteContactsAction(
    private val scope: CoroutineScope,
    private val viewModel: InviteContactsViewModel,
    private val contact: Boolean
) {
    suspend operator fun invoke() {
        val stateHolder = viewModel.stateHolder
        val updatedState = viewModel.stateHolder.stateFlowFor(InvitationsViewState::class).value.copy(
            isLoading = true,
            isForeverShareEnabled = contact.toOption()
        )
        stateHolder.stateFlowFor(InvitationsViewState::class).setState(updatedState)

        val mapResult = when (val resultReference = viewModel.createRequests().toUseCaseState()) {
            is UseCaseState.Success -> UseCaseState.Success(viewModel.launchSendRequests(resultReference.value, scope))
            is UseCaseState.Error -> resultReference
        }
        val sendResult = when (mapResult) {
            is UseCaseState.Success -> viewModel.awaitAllInvitations(mapResult.value).toUseCaseState()
            is UseCaseState.Error -> mapResult
        }
        val completed = when (sendResult) {
            is UseCaseState.Success -> UseCaseState.Success(viewModel.collectInvitations(sendResult.value))
            is UseCaseState.Error -> sendResult
        }

        when (completed) {
            is UseCaseState.Success -> viewModel.sendInvitations()

            is UseCaseState.Error -> {
                val errorReason = completed.reason
                val isInvalidContacts = errorReason is InviteError.InvalidContacts
                // Same rule as on removal: the button stays enabled only when the error is
                // InvalidContacts with isValid false.
                val isInvalid = isInvalidContacts && !(errorReason as InviteError.InvalidContacts).isValid
                val current = viewModel.stateHolder
                val errorState = viewModel.stateHolder.stateFlowFor(InvitationsViewState::class).value.copy(
                    isLoading = false,
                    isInviteButtonEnabled = isInvalid
                )
                current.stateFlowFor(InvitationsViewState::class).setState(errorState)
                // Any InvalidContacts error enters here, even when isValid is true.
                if (isInvalidContacts) {
                    val invalid = eitherOf(SelectableInviteesGetter(viewModel)).toUseCaseState()
                    // An empty lookup counts as "not found"
                    if (invalid is UseCaseState.Success && invalid.value.isNotEmpty()) {
                        // The invalid numbers are tracked, joined with a bare comma, so two
                        // entries give "A,B".
                        viewModel.invitationsAnalytics.invalidNumbers(
                            invalid.value.joinToString(",", transform = InviteeNameExtractor))
                    } else {
                        logProp("InviteContactsViewModel", "Invalid contacts not found")
                    }
                    // Navigation happens for every InvalidContacts error, whether or not the
                    // lookup found any numbers to report.
                    viewModel.navigate(R.id.action_invalid_invites)
                }
                // Every error is logged, including those that led to navigation.
                logProp("InviteContactsViewModel", "Error inviting contacts: $errorReason")
            }
        }
    }
}
