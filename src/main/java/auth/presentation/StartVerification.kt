/*
 * Prepares the verification screen: it clears verified info, waits for the countries load, and
 * picks a selected country. It writes that country into both the countries and phone number
 * states, and on the first load only, fetches the user profile on the default context. A failed
 * countries load logs the error, ends loading and stops everything else.
 */
package auth.presentation

import androidx.fragment.app.Fragment
import arrow.core.right as toSuccess
import arrow.core.getOrElse
import app.logging.MessageFormatter
import kotlinx.coroutines.withContext

class StartVerification(
    private val viewModel: AuthViewModel,
    private val fragment : Fragment
){
    suspend fun start() {
        viewModel.clearVerifiedInfo.execute(Unit)
        val countriesResult = viewModel.countries.await()
        countriesResult
            .onLeft {
                MessageFormatter.logError("Error loading countries ", it, "AuthViewModel")
                viewModel.statesHolder.updateStateFlowFor<CountriesViewState> {
                    it.copy(isLoading = false, error = null)
                }
                return
            }

        val countries = countriesResult.getOrElse { return }
        val countriesViewState = viewModel.statesHolder.stateFlowFor<CountriesViewState>().value
        // Fallback order is the already selected country, then the default chosen from the list,
        // then the first country; first() needs a non-empty list.
        val selectedCountry = countriesViewState.payload
            ?.selectedCountry
            ?.getOrNull() ?: viewModel.getDefaultCountry.execute(countries).getOrNull()
            ?: countries.first()

        viewModel.statesHolder.updateStateFlowFor<CountriesViewState> {
            it.withPayload(
                CountriesViewState.Payload(
                    countries.toSuccess(),
                    selectedCountry.toSuccess()
                )
            )
        }

        viewModel.statesHolder.updateStateFlowFor<PhoneNumberViewState> {
            it.copy(countryCode = selectedCountry.countryCode)
        }

        if (viewModel.firstLoad.get()) {
            // The flag is cleared before the fetch, so later calls skip the profile request.
            viewModel.firstLoad.set(false)
            // on first load, get the user profile details from the truecaller sdk
            withContext(viewModel.defaultContext) {
                viewModel.userVerification.usableInstance().map {
                    it.getUserProfile(fragment)
                }
            }
        }

    }
}
