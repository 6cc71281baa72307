package app.countries.domain

import app.country.Country
import app.ops.Result
import usecase.error.UseCaseError

internal class SearchCountriesImpl(private val loadCountries: LoadCountriesUseCase): SearchCountriesUseCase {
    override suspend fun invoke(params: String): Result<UseCaseError, List<Country>> {
        return when(val result = loadCountries.invoke(Unit)) {
            is Result.Success -> Result.Success(result.value.filter { it.name.equals(params, true) })
            is Result.Failure -> result
        }
    }
}
