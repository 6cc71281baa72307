/*
 * Checks the signed-in session's phone number against the number the user typed, then either
 * deletes the account or shows the error state. The session read and the phone field are both
 * turned into Result. Only a successful read with a matching number reaches deleteUserAccount. A
 * failed session read, a missing number or a mismatch all end in resetPhoneNumberState, which
 * stops loading and shows the error message.
 */
package app.feedback.presentation

import app.guardians.mapping.logLocation
import core.result.Result
import core.result.toResult

class ConfirmPhoneNumberCoroutine(
    private val viewModel: FeedbackViewModel,
    private val expectedPhoneNumber: String,
) {
    suspend operator fun invoke() {
        when (val session = viewModel.getSession.execute(Unit).toResult()) {
            is Result.Success -> {
                when (val phone = session.value.phoneNumber.toResult()) {
                    is Result.Success -> {
                        logLocation(TAG, "Session phone number ${phone.value}")
                        // The match ignores case but does no trimming or formatting, so
                        // "+15550100" and "+1 555 0100" count as different numbers.
                        if (phone.value.equals(expectedPhoneNumber, ignoreCase = true)) {
                            viewModel.deleteUserAccount()
                        } else {
                            viewModel.resetPhoneNumberState()
                        }
                    }
                    is Result.Failure -> {
                        logLocation(TAG, "Session doesn't have phone number")
                        viewModel.resetPhoneNumberState()
                    }
                }
            }
            is Result.Failure -> {
                logLocation(TAG, "Session doesn't have phone number")
                viewModel.resetPhoneNumberState()
            }
        }
    }
}
