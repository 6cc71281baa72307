/*
 * Puts an in-memory cache in front of a local source: saves and code lookups use only the cache.
 * Loading reads the cache first and fills it from the local source when needed.
 */
package app.guardians.countries.data

import app.guardians.countries.data.cache.CountriesCacheRepository
import app.countries.repository.LocalCountriesRepository as CountriesLocalRepository
import app.country.Country
import usecase.error.UseCaseError
import arrow.core.Either

class CountriesRepositoryImpl(
    private val localDataSource: CountriesLocalRepository,
    private val cacheDataSource: CountriesCacheRepository
) : CountriesRepositoryApi {
    override suspend fun saveCountries(countries: List<Country>): Either<UseCaseError, List<Country>> {
        return cacheDataSource.saveCountries(countries)
    }

    override suspend fun getCountryByCode(code: String): Either<UseCaseError, Country?> {
        return cacheDataSource.getCountryByCode(code)
    }

    override suspend fun loadCountries(): Either<UseCaseError, List<Country>> {
        // A non-empty cache wins; otherwise load from the local source and cache the result
        cacheDataSource.loadCountries()
            .takeIf { it is Either.Right && it.value.isNotEmpty() }
            ?.let { return it }

        // Reached when the cache returned an error or an empty list, so a cache failure also falls
        // back here.
        val loadResult = localDataSource.loadCountries()
        if (loadResult is Either.Right) {
            // The caller gets the cache's save result, so a failed save is an error even after a
            // good load.
            return saveCountries(loadResult.value)
        } else {
            return loadResult
        }
    }
}
