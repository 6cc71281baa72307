package app.countries.domain

import app.guardians.countries.data.CountriesRepositoryApi
import app.country.Country
import core.result.Result
import usecase.error.UseCaseError

internal class GetCountriesImpl(
    private val countriesRepository: CountriesRepositoryApi,
): LoadCountriesUseCase {
    override suspend fun execute(params: Unit): Result<UseCaseError, List<Country>> {
        // The repository result, including any failure, is passed through unchanged.
        return countriesRepository.loadCountries()
    }
}
