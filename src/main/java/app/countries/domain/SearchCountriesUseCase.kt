package app.countries.domain

import app.country.Country
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Returns the countries whose name equals the query, ignoring case.
 */
interface SearchCountriesUseCase: UseCase<String, UseCaseError, List<Country>>
