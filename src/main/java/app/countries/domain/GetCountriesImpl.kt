/*
 * Loads the full country list from the repository, taking no input. It converts the repository's
 * outcome to the internal Result type, then to Either for callers.
 */
package app.countries.domain

import app.guardians.countries.data.CountriesRepositoryApi
import app.country.Country
import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult
import usecase.error.UseCaseError

internal class GetCountriesImpl(
    private val countriesRepository: CountriesRepositoryApi,
): LoadCountriesUseCase {
    override suspend fun execute(params: Unit): Either<UseCaseError, List<Country>> = executeResult(params).toEither()

    private suspend fun executeResult(params: Unit): Result<UseCaseError, List<Country>> {
        return countriesRepository.loadCountries().toResult()
    }
}
