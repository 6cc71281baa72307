/*
 * Contract for choosing a default Country, possibly null, from a list.
 */
package app.countries.domain

import app.country.Country
import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetDefaultCountryUseCase: UseCase<List<Country>, UseCaseError, Country?>
