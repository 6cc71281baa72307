/*
 * One country entry decoded with kotlinx.serialization; every field is a non-null String without a
 * default, so any missing key fails decoding.
 */
package com.obromex.guardians.countries.data.local.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryModel(
    @SerialName("CID")
    val id: String,
    @SerialName("CN")
    val name: String,
    @SerialName("CCN")
    val countryCode: String,
    @SerialName("CC")
    val diallingCode: String,
)
