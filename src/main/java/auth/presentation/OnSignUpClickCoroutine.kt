/*
 * Builds the number confirmation effect from the current auth flow and the formatted phone number.
 * If getAuthFlow yields nothing, null?.ordinal == 1 is false, which gives Some(false).
 */
package auth.presentation

import arrow.core.getOrNone
import arrow.core.Some

internal suspend fun AuthViewModel.onSignUpClick() {
    val flow = userVerification.getAuthFlow().orNull()
    // ordinal 1 is the Firebase flow
    val isFirebase = Some(flow?.ordinal == 1)
    val n = stateHolder.stateFlowFor<PhoneNumberViewState>().value
    val phoneNumber = phoneParser.formatNumber(n.phoneNumber, n.countryCode)
    notifyViewEvent(
        AuthEffect.ShowNumberConfirmation(isFirebase, phoneNumber.getOrNone())
    )
}
