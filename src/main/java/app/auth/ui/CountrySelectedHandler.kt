/*
 * Handles a chosen country: it launches SetSelectedCountry in the view model's launchMain block,
 * sends a close command and calls filterCountries with an empty string.
 */
package app.auth.ui

import app.nav.fragment.NavCommand
import app.country.Country
import app.modules.common.ui.extensions.hideKeyboard
import auth.presentation.SetSelectedCountry
import com.bradanix.auth.presentation.views.SelectCountryFragment

/**
 * Function to handle the country selected
 * events.
 */
internal class CountrySelectedHandler(
    private val fragment: SelectCountryFragment,
) : (Country) -> Unit {
    override fun invoke(country: Country) {
        // view is null when the fragment has no view, and then hiding the keyboard is skipped.
        fragment.view?.hideKeyboard()
        val viewModel = fragment.viewModel
        viewModel.launchMain {
            SetSelectedCountry(
                viewModel = viewModel,
                country = country,
            ).update()
        }
        viewModel.notifyNavigation(NavCommand.CloseCommand)
        viewModel.filterCountries("")
    }
}
