package app.countries.domain

import app.country.Country
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Returns the countries whose name contains the query, ignoring case (all of them for "").
 */
interface SearchCountriesUseCase: UseCase<String, UseCaseError, List<Country>>
