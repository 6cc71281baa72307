/*
 * Wraps the countries decoded from the single JSON array under key "C".
 */
package com.obromex.guardians.countries.data.local.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryList(
    @SerialName("C")
    val list: List<CountryModel>
)
