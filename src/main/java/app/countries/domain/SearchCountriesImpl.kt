/*
 * Searches countries by running the load use case and keeping the entries whose name contains the
 * query, ignoring case. If loading fails, that failure is returned unchanged.
 */
package app.countries.domain

import app.country.Country
import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult
import usecase.error.UseCaseError

internal class SearchCountriesImpl(private val loadCountries: LoadCountriesUseCase): SearchCountriesUseCase {
    override suspend fun execute(params: String): Either<UseCaseError, List<Country>> = executeResult(params).toEither()

    private suspend fun executeResult(params: String): Result<UseCaseError, List<Country>> {
        return when(val result = loadCountries.invoke(Unit).toResult()) {
            is Result.Success -> Result.Success(result.value.filter { it.name.contains(params, true) })
            is Result.Failure -> result
        }
    }
}
