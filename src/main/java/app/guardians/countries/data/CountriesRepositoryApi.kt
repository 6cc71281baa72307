/*
 * Adds no members; it only extends the countries repository contract.
 */
package app.guardians.countries.data

import app.guardians.countries.CountriesRepository

interface CountriesRepositoryApi : CountriesRepository
