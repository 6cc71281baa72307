package app.guardians.countries.data

import app.guardians.countries.data.cache.CountriesCacheRepository
import app.guardians.countries.data.local.CountriesLocalRepository
import app.country.Country
import usecase.error.UseCaseError
import z.b.a

class CountriesRepositoryImpl(
    private val localDataSource: CountriesLocalRepository,
    private val cacheDataSource: CountriesCacheRepository
) : CountriesRepositoryApi {
    override suspend fun saveCountries(countries: List<Country>): a<UseCaseError, List<Country>> {
        return cacheDataSource.saveCountries(countries)
    }

    /**
     * Reads only the cache, so it finds nothing until loadCountries or saveCountries has filled
     * it.
     */
    override suspend fun getCountryByCode(code: String): a<UseCaseError, Country?> {
        return cacheDataSource.getCountryByCode(code)
    }

    override suspend fun loadCountries(): a<UseCaseError, List<Country>> {
        // A non-empty cache wins; otherwise load from the local source and cache the result
        cacheDataSource.loadCountries()
            .takeIf { it is a.b_2 && it.a_4.isNotEmpty() }
            ?.let { return it }

        // A cache result that is not a.b_2 also falls through to here.
        val loadResult = localDataSource.loadCountries()
        if (loadResult is a.b_2) {
            // Returns what the cache reports after storing, so later lookups see this list.
            return saveCountries(loadResult.a_4)
        } else {
            // Any other result is returned as is, and nothing is cached.
            return loadResult
        }
    }
}
