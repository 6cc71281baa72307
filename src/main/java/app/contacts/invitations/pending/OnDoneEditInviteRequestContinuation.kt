/*
 * Applies an edited phone number to the invalid contact being fixed, then refreshes invitation
 * state. It reads the session country code, parses and validates the edited number, and records
 * whether the fix gave a valid number. It then rewrites the matching contact in the current
 * selection and rebuilds the requests. The selection is written before createRequests is called,
 * and the continue button state follows that result.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactSection
import app.contacts.state.ContactsViewState
import app.contacts.state.EditInviteRequestViewState as InviteRequestViewState
import app.contacts.state.InvitationsViewState
import app.guardians.mapping.logError
import app.invitations.mapping.mapValidationError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.toOption
import galratra.PhoneValidity

class OnDoneEditInviteRequestContinuation(
    private val viewModel: InviteContactsViewModel,
    private val editedId: String,
) {
    suspend fun invokeSuspend() {
        // Without a session country code the number cannot be parsed, so a Left ends the method
        // with no analytics call and no state change.
        val countryCode =
            when (val result = viewModel.getSession(Unit).flatMap { it.countryCode }) {
                is Either.Right -> result.value
                is Either.Left -> return
            }

        // A parse failure becomes InvalidPhone. A valid number gives None and any Left gives Some
        // of its error, so the Option holds an error only when validation failed.
        val phoneNumberValidity =
            when (
                val validationResult =
                    viewModel.phoneParser.parse(editedId, countryCode)
                        .mapLeft { PhoneValidity.InvalidPhone }
                        .flatMap { viewModel.phoneParser.validate(it) }
            ) {
                is Either.Right -> null
                is Either.Left -> validationResult.value
            }.toOption()
        // Tracks whether the fix gave a valid number, that is whether no validation error exists.
        viewModel.invitationsAnalytics.userFixedNumber(phoneNumberValidity.isNone())

        // When the edit-request state holds no invalid contact, this Option stays empty and the
        // selection below is left unchanged.
        val invalidContact =
            viewModel.statesHolder.stateFlowFor<InviteRequestViewState>().value.invalidContact
                .map {
                    it.copy(
                        phone =
                            it.phone.copy(
                                number = editedId,
                                formattedNumber = viewModel.formatNumber(editedId, countryCode),
                                phoneNumberValidationError = phoneNumberValidity,
                                validationErrorMessage = mapValidationError(phoneNumberValidity, viewModel.stringProvider),
                            ),
                    )
                }

        // Replace the edited contact in the current selection
        viewModel.statesHolder.stateFlowFor<ContactsViewState>().run {
            // A null selection stays null, and an empty invalidContact keeps the selection as it
            // is.
            value =
                value.copy(
                    selectedContacts =
                        value.selectedContacts
                            ?.let { selectedContacts ->
                                invalidContact.fold(
                                    {
                                        selectedContacts
                                    },
                                    { invitee ->
                                        selectedContacts.map { selectedContact ->
                                            if (selectedContact.phone.id == invitee.phone.id) {
                                                invitee
                                            } else {
                                                selectedContact
                                            }
                                        }.toSet()
                                    },
                                )
                            },
                )
        }

        viewModel.createRequests().also { result ->
            when (result) {
                is Either.Right -> {
                    viewModel.statesHolder.stateFlowFor<InvitationsViewState>().run {
                        // On success the new requests are stored and continue is enabled.
                        value = value.copy(requests = result.value, isContinueButtonEnabled = true)
                    }
                }
                is Either.Left -> {
                    val error = result.value
                    viewModel.statesHolder.stateFlowFor<InvitationsViewState>().run {
                        value =
                            value.copy(
                                isContinueButtonEnabled = error is ContactSection.InvalidContacts && !error.isValid,
                            )
                    }
                    logError("InviteContactsViewModel", "Error inviting contacts: $error")
                }
            }
        }
    }
}
