package app.guardians.feature.countries

import app.country.Country
import arrow.core.Either
import usecase.error.UseCaseError

/**
 * Where the list of countries the app offers comes from.
 */
interface CountriesSource {
    /**
     * All countries of the source, or the error that kept it from reading them.
     */
    suspend fun loadCountries(): Either<UseCaseError, List<Country>>
}
