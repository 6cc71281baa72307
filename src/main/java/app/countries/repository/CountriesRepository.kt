/*
 * Repository-level name for CountriesSource that adds no members of its own.
 */
package app.countries.repository

import app.guardians.feature.countries.CountriesSource

interface CountriesRepository : CountriesSource
