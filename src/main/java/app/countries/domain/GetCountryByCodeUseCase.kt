/*
 * Contract for resolving a phone number string to one Country.
 */
package app.countries.domain

import app.country.Country
import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetCountryByCodeUseCase: UseCase<String, UseCaseError, Country>
