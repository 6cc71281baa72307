/*
 * Immutable state for a country picker, with a loading flag, an optional payload of countries and
 * selection, and an error.
 */
package auth.presentation

import app.country.Country
import app.maybe.unitMaybe as emptyResult
import arrow.core.Either
import b.b.a.a.viewmodel.ViewState

data class CountriesViewState(
    val isLoading: Boolean = false,
    val payload: Payload? = null,
    val error: Throwable? = null
) : ViewState {

    data class Payload(
        val countries: Either<Unit, List<Country>> = emptyResult(),
        val selectedCountry: Either<Unit, Country> = emptyResult()
    )

    /**
     * Builds a new state instead of copying, so isLoading goes back to false and error to null.
     */
    fun withPayload(payload: Payload?) = CountriesViewState(payload = payload)

}
