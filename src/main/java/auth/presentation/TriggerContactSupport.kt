/*
 * Sends a feedback report for a failed login. It reads the current phone number and country code
 * and passes the formatted number, wrapped by the failure alias, alongside the fixed subject.
 */
package auth.presentation

import core.result.failure as toFailureResult
import core.result.success as toSuccess
import feedback.reportFeedback

class TriggerContactSupport(
    private val viewModel: AuthViewModel
){
    suspend fun trigger() {
        val phoneState = viewModel.statesHolder.stateFlowFor<PhoneNumberViewState>().value
        val phoneNumber = phoneState.phoneNumber
        val countryCode = phoneState.countryCode

        viewModel.feedbackManager.reportFeedback(
            "Failed Login Attempt".toSuccess(),
            viewModel.phoneParser.formatNumber(phoneNumber, countryCode).toFailureResult()
        )
    }
}
