/*
 * Stores the typed number in the phone number view state, then looks up its country. A match
 * updates the selected country through launchMain, and a miss is only logged.
 */
package auth.presentation

import app.guardians.mapping.logLocation
import kotlinx.coroutines.flow.update

internal suspend fun AuthViewModel.onPhoneNumberChanged(number: String) {
    stateHolder.stateFlowFor<PhoneNumberViewState>().update {
        it.copy(phoneNumber = number)
    }

    getCountryByCode.execute(number).fold({
        logLocation("AuthViewModel", "Error finding country for code $it")
    }, {
        launchMain {
            SetSelectedCountry(this@onPhoneNumberChanged, it).update()
        }
    })
}
