/*
 * Moshi-mapped phone number whose JSON keys "number" and "countryCode" may each be absent or null.
 */
package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneNumberRemote(@Json(name = "number") val number: String?,
                             @Json(name = "countryCode") val countryCode: String?)
