/*
 * Applies a chosen country to both the countries list state and the phone number state. This keeps
 * the list's selection flags, the stored selected country and the country code used for the phone
 * number in agreement.
 */
package auth.presentation

import app.country.Country
import arrow.core.right as toSuccess

class SetSelectedCountry(
    private val viewModel: AuthViewModel,
    private val country: Country
){
    fun update() {
        val newCountryCode = country.countryCode
        viewModel.statesHolder.updateStateFlowFor<CountriesViewState> { countriesViewState ->
            countriesViewState.withPayload(
                countriesViewState.payload?.let {
                    // Only successful entries are remapped. With codes A, B and C and B chosen,
                    // only B gets isSelected true and the others are cleared.
                    val restoredCountries = it.countries
                        .map { countryResult ->
                            countryResult
                                .map { country ->
                                    country.copy(isSelected = newCountryCode == country.countryCode)
                                }
                        }

                    CountriesViewState.Payload(
                        restoredCountries,
                        country.toSuccess()
                    )
                }
            )
        }

        viewModel.statesHolder.updateStateFlowFor<PhoneNumberViewState> {
            it.copy(countryCode = newCountryCode)
        }
    }
}
