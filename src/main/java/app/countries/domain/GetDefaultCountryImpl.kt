/*
 * Picks a default country from a given list using the device's telephony ISO country codes. It
 * prefers the SIM code and uses the network code when the SIM one is null or empty. It returns the
 * first list entry whose country code equals that code. No match gives a successful null rather
 * than an error, and a failed service lookup or cast becomes Unexpected.
 */
package app.countries.domain

import android.content.Context
import android.telephony.TelephonyManager
import app.country.Country
import arrow.core.Option
import core.result.Result
import arrow.core.Either
import core.result.toEither
import arrow.core.Some
import usecase.error.UseCaseError

internal class GetDefaultCountryImpl(
    private val context: Context
): GetDefaultCountryUseCase {
    override suspend fun execute(params: List<Country>): Either<UseCaseError, Country?> = executeResult(params).toEither()

    private suspend fun executeResult(params: List<Country>): Result<UseCaseError, Country?> {

        // Prefers the SIM country and falls back to the network country
        val countryIso: Result<Throwable, String> = try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simIso = Option.fromNullable(tm.simCountryIso?.takeIf { it.isNotEmpty() })
            Result.Success(
                when(simIso) {
                    is Some -> simIso.value
                    else -> tm.networkCountryIso
                }
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        return when(countryIso) {
            is Result.Failure -> Result.Failure(UseCaseError.Unexpected(countryIso.error))
            is Result.Success -> {
                // The comparison is exact and case-sensitive, so countryCode must be written in
                // the same case as the telephony codes.
                Result.Success(params.firstOrNull { it.countryCode == countryIso.value })
            }
        }
    }

}
