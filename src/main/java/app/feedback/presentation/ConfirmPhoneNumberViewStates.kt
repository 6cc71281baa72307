package app.feedback.presentation

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

/**
 * View states of the phone number confirmation that precedes deleting the account: the delete
 * running, and the error shown when the number doesn't match.
 */
data class ConfirmPhoneNumberViewStates(
    val isLoading: Option<Boolean> = None,
    val showErrorMessage: Option<Boolean> = None
) : ViewState
