/*
 * Reads a JSON asset through FileUtils, decodes it into a CountriesResponse and maps every entry
 * to a Country whose last argument is false. Failures stay on Either's Left side rather than being
 * thrown.
 */
package app.countries.repository

import usecase.error.UseCaseError
import app.file.FileUtils
import app.country.Country
import arrow.core.Either
import arrow.core.flatMap
import com.obromex.guardians.countries.data.local.entities.CountriesResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class LocalCountriesRepository(private val fileUtils: FileUtils) : CountriesRepository {
    /**
     * Any read or decode failure becomes UseCaseError.UnknownError wrapping the original error.
     */
    override suspend fun loadCountries(): Either<UseCaseError, List<Country>> {
        return loadCountriesFromFile("countries.json")
            .mapLeft { error ->
                UseCaseError.UnknownError(error)
            }
    }

    suspend fun loadCountriesFromFile(fileName: String) =
        fileUtils.readAsset(fileName).flatMap {
            // Either.catch turns a malformed or mismatched JSON exception into a Left instead of
            // letting it escape.
            Either.catch { Json.decodeFromString<CountriesResponse>(it) }
        }.map { countriesResponse ->
            countriesResponse.countryList.list.map { countryDto ->
                Country(
                    countryDto.id,
                    countryDto.name,
                    countryDto.diallingCode,
                    countryDto.countryCode,
                    false,
                )
            }
        }
}
