package auth.presentation

import app.guardians.mapping.logLocation

internal suspend fun AuthViewModel.onPhoneNumberChanged(number: String) {
    stateHolder.stateFlowFor<PhoneNumberViewState>().update {
        it.copy(phoneNumber = number)
    }

    // A failed country lookup is only logged, so the typed number stays and the selected country
    // is unchanged.
    countryByCode.execute(number).fold({
        launchMain {
            setSelectedCountry(it)
        }
    }, {
        logLocation("AuthViewModel", "Error finding country for code $it")
    })
}
