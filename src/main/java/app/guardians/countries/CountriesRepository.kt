package app.guardians.countries

import app.country.Country
import usecase.error.UseCaseError
import arrow.core.Either

/**
 * Gives access to the available country sources.
 */
interface CountriesRepository {
    /**
     * Saves list of countries into a data provider and returns the updated list of available
     * countries.
     * @param countries list of countries to save
     * @return the list of all available countries or an error if something went wrong.
     */
    suspend fun saveCountries(countries: List<Country>): Either<UseCaseError, List<Country>>

    /**
     * Tries to find a country by its cellular code.
     * @param code cellular code to find a country by
     * @return the country found by its code or an error if something went wrong.
     */
    suspend fun getCountryByCode(code: String): Either<UseCaseError, Country?>

    /**
     * Extracts list of all available countries.
     * @return the list of all available countries or an error if something went wrong.
     */
    suspend fun loadCountries(): Either<UseCaseError, List<Country>>
}
