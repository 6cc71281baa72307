/*
 * Keeps countries in memory: a list that loads return unchanged and a map from calling-code
 * prefixes to countries for lookups. One mutex guards both, so a save replaces the list and
 * rebuilds the map as one step that lookups and loads cannot interleave with. Each operation turns
 * any thrown exception into a logged UnknownError instead of throwing it.
 */
package app.guardians.countries.data.cache

import app.country.Country
import app.guardians.mapping.toLowerCaseWithLocale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import usecase.error.UseCaseError
import arrow.core.Either
import timber.log.Timber

class CountriesCacheRepositoryImpl : CountriesCacheRepository {
    private var countries: List<Country> = emptyList()
    /**
     * Keys are dialling codes, or the alternative codes from codesByCountry for countries listed
     * there; written only while the mutex is held.
     */
    private val countriesByCode: MutableMap<String, Country> = mutableMapOf()
    private val mutex: Mutex = Mutex()

    override suspend fun saveCountries(countries: List<Country>): Either<UseCaseError, List<Country>> =
        runCatching {
            mutex.withLock {
                this.countries = countries
                updateCache(countries)
            }
        }
            .fold(
                onSuccess = { Either.Right(countries) },
                onFailure = {
                    Timber.e(it)
                    Either.Left(UseCaseError.UnknownError(it))
                }
            )

    override suspend fun getCountryByCode(code: String): Either<UseCaseError, Country?> =
        runCatching {
            // Example: with key "44" stored, code "44207" tries "44207", "4420", "442", then
            // matches "44"; an empty or blank code yields no candidates and so gives null.
            mutex.withLock {
                // Looks up the longest non-blank prefix of the code that has a country
                generateSequence(code) { it.dropLast(1) }
                    .takeWhile { it.isNotBlank() }
                    .mapNotNull { countriesByCode[it] }
                    .firstOrNull()
            }
        }
            .map { country ->
                if (country == null) {
                    // A missing match becomes a RecordNotFound error rather than Right(null),
                    // although the return type allows null.
                    Either.Left(UseCaseError.RecordNotFound("No country found for code $code"))
                } else {
                    Either.Right(country)
                }
            }
            .getOrElse {
                Timber.e(it)
                Either.Left(UseCaseError.UnknownError(it))
            }

    override suspend fun loadCountries(): Either<UseCaseError, List<Country>> =
        runCatching {
            mutex.withLock {
                countries
            }
        }
            .fold(
                onSuccess = { Either.Right(it) },
                onFailure = {
                    Timber.e(it)
                    Either.Left(UseCaseError.UnknownError(it))
                }
            )

    /**
     * Caller must hold the mutex. Clearing first keeps codes from a previous save from surviving;
     * when two countries map to the same key, the later one in the list wins.
     */
    private fun updateCache(countries: List<Country>) {
        countriesByCode.clear()
        countries
            .forEach { country ->
                val countryCode = country.countryCode.toLowerCaseWithLocale()
                // Keys of codesByCountry are lowercase, so the country code is lowercased before
                // the lookup; a listed country is stored only under its alternative codes, never
                // under its dialling code.
                val alternativeCodes = codesByCountry[countryCode]
                if (alternativeCodes == null) {
                    countriesByCode[country.diallingCode] = country
                } else {
                    alternativeCodes.forEach {
                        countriesByCode[it] = country
                    }
                }
            }
    }

    companion object {
        private val caCallingCodes = arrayOf(
            "1403",
            "1587",
            "1780",
            "1825",
            "1236",
            "1250",
            "1604",
            "1672",
            "1778",
            "1204",
            "1431",
            "1506",
            "1709",
            "1902",
            "1226",
            "1249",
            "1289",
            "1343",
            "1365",
            "1416",
            "1437",
            "1519",
            "1613",
            "1647",
            "1705",
            "1807",
            "1905",
            "1418",
            "1438",
            "1450",
            "1514",
            "1579",
            "1581",
            "1819",
            "1873",
            "1306",
            "1639",
            "1867"
        )
        private val kzCallingCodes = arrayOf("733622", "76", "77")
        private val codesByCountry = mapOf(
            "ca" to caCallingCodes,
            "kz" to kzCallingCodes
        )
    }
}
