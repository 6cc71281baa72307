/*
 * Marks the cache-side repository; adds nothing to the countries contract.
 */
package app.guardians.countries.data.cache

import app.guardians.countries.CountriesRepository

interface CountriesCacheRepository : CountriesRepository
