/*
 * Starts phone verification from the entered number. It counts the attempt and may reveal the
 * contact-support option. It then puts the verification screen into loading, parses the stored
 * phone number with its country code, and requests verification through the fragment's activity.
 */
package auth.presentation

import androidx.fragment.app.Fragment

class ProceedToSignUp(
    private val viewModel: AuthViewModel,
    private val fragment: Fragment
) {
    suspend fun proceed() {
        // The count only grows here: the first call gives 1 and the second gives 2, so contact
        // support shows from the second attempt on.
        viewModel.retryCount++
        if (viewModel.retryCount > 1) {
            viewModel.statesHolder.updateStateFlowFor<LoginViewState> { loginViewState ->
                loginViewState.copy(showContactSupport = true)
            }
        }
        viewModel.statesHolder.updateStateFlowFor<VerificationViewState> { viewState ->
            viewState.startLoading()
        }
        val phoneNumberViewState =
            viewModel.statesHolder.stateFlowFor<PhoneNumberViewState>().value
        val countryCode = phoneNumberViewState.countryCode
        val phoneNumber = phoneNumberViewState.phoneNumber

        // If the fragment has no activity, the lambda returns early and no request is made.
        viewModel.phoneParser.parseNumber(phoneNumber, countryCode)
            .map { phone ->

                viewModel.userVerification.requestVerification(
                    countryCode, phone.number,
                    fragment.activity ?: return@map
                )

            }
    }
}
