/*
 * Marks verification as loading, then requests Firebase verification for the parsed stored number.
 * A parse failure or a missing activity skips the request.
 */
package auth.presentation

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.update

internal suspend fun AuthViewModel.proceedToFirebaseSignUp(fragment: Fragment) {
    stateHolder.stateFlowFor<VerificationViewState>().update { it.startLoading() }
    val n = stateHolder.stateFlowFor<PhoneNumberViewState>().value
    phoneParser.parseNumber(n.phoneNumber, n.countryCode).map { number ->
        fragment.activity?.let { userVerification.requestFirebaseVerification(number.number, it) }
    }
}
