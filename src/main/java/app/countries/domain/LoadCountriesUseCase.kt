/*
 * Contract for loading every Country, taking no input.
 */
package app.countries.domain

import app.country.Country
import usecase.error.UseCase
import usecase.error.UseCaseError

interface LoadCountriesUseCase: UseCase<Unit, UseCaseError, List<Country>>
