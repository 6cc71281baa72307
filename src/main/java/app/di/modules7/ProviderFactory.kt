/*
 * Supplies the Koin definition for AuthViewModel: as a function of the resolving Scope and call
 * parameters, it is passed to viewModel in AppModules and runs whenever Koin must create the view
 * model. Every constructor argument except the states holder is looked up in that scope by its
 * declared type, so each needs a matching definition in the loaded modules or creation fails with
 * an error. The states holder is built here and never taken from the graph.
 */
package app.di.modules7

import app.guardians.mapping.createEntryMap
import auth.presentation.AuthViewModel
import auth.presentation.CountriesViewState
import auth.presentation.LoginViewState
import auth.presentation.OtpViewState
import auth.presentation.PhoneNumberViewState
import auth.presentation.StatesHolder
import auth.presentation.TimerViewState
import auth.presentation.VerificationViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the AuthViewModel with one state flow per view state, each starting from its default state.
internal class ProviderFactory : Function2<Scope, ParametersHolder, AuthViewModel> {
    /**
     * The ParametersHolder is never read, so parameters passed at injection have no effect. _this
     * is the scope of the resolving request, which lets get() reach the definitions registered in
     * AppModules.
     */
    override fun invoke(_this: Scope, _it: ParametersHolder): AuthViewModel {
        return AuthViewModel(
            coroutineContextProvider = _this.get(),
            errorHandler = _this.get(),
            statesHolder = StatesHolder(createEntryMap(
                CountriesViewState::class to MutableStateFlow(CountriesViewState()),
                PhoneNumberViewState::class to MutableStateFlow(PhoneNumberViewState()),
                LoginViewState::class to MutableStateFlow(LoginViewState()),
                VerificationViewState::class to MutableStateFlow(VerificationViewState()),
                OtpViewState::class to MutableStateFlow(OtpViewState()),
                TimerViewState::class to MutableStateFlow(TimerViewState())
            )),
            loadCountries = _this.get(),
            searchCountries = _this.get(),
            getCountryByCode = _this.get(),
            getDefaultCountry = _this.get(),
            authenticateUser = _this.get(),
            clearVerifiedInfo = _this.get(),
            getAndSendToken = _this.get(),
            analytics = _this.get(),
            userVerification = _this.get(),
            phoneParser = _this.get(),
            authAnalytics = _this.get(),
            sendDeviceMetadata = _this.get(),
            feedbackManager = _this.get(),
            getSavedPlaces = _this.get(),
            placesManager = _this.get()
        )
    }
}
