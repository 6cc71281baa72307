/*
 * Moshi model of a volunteer's gender and birth year, where the JSON key yearOfBirth fills
 * birthYear.
 */
package com.obromex.guardians.volunteers.common.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VolunteerInfoRemote(
    @Json(name = "gender") val gender: String,
    @Json(name = "yearOfBirth") val birthYear: Int
)
