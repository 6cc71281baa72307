/*
 * Top-level kotlinx.serialization shape of the country payload, holding the country list and its
 * checksum string.
 */
package com.obromex.guardians.countries.data.local.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountriesResponse(
    @SerialName("COUNTRY_LIST")
    val countryList: CountryList,
    @SerialName("COUNTRY_LIST_CHECKSUM")
    val countryListChecksum: String
)
