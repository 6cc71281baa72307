/*
 * Resolves a phone number string to a country. It cuts an area prefix out of the number and asks
 * the repository for the country with that code. A null country from the repository becomes
 * NotFound, and any exception while cutting the prefix becomes Unexpected.
 */
package app.countries.domain

import app.guardians.countries.data.CountriesRepositoryApi
import app.country.Country
import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult
import core.result.flatMap
import kotlin.math.min
import usecase.error.UseCaseError

internal class GetCountryByCodeImpl(
    private val countriesRepository: CountriesRepositoryApi,
): GetCountryByCodeUseCase {
    override suspend fun execute(params: String): Either<UseCaseError, Country> = executeResult(params).toEither()

    private suspend fun executeResult(params: String): Result<UseCaseError, Country> {
        // Strips the international prefix and keeps at most six digits to look the country up
        val areaPrefix: Result<Throwable, String> = try {
            // A number starting with neither "+" nor "00" gives an empty prefix, and that prefix
            // is still passed to the repository.
            val numberWithoutPlus = when {
                params.startsWith("+") -> params.substring(1)
                params.startsWith("00") -> params.substring(2)
                else -> ""
            }

            // For example, "+441234567" gives "441234", while "0033612" gives "33612" because min
            // keeps shorter numbers whole.
            Result.Success(numberWithoutPlus.substring(0, min(6, numberWithoutPlus.length)))
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        return when (areaPrefix) {
            is Result.Failure -> Result.Failure(UseCaseError.Unexpected(areaPrefix.error))
            is Result.Success -> countriesRepository.getCountryByCode(areaPrefix.value).toResult()
                .flatMap { it?.let { Result.Success(it) } ?: Result.Failure(UseCaseError.NotFound("No country for ${areaPrefix.value}")) }
        }
    }
}
