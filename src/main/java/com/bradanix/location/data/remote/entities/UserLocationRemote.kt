/*
 * Wire model for one user location, where the JSON key "timestamp" maps to time and only address
 * may be null.
 */
package com.bradanix.location.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLocationRemote(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "accuracy") val accuracy: Double,
    @Json(name = "timestamp") val time: Long,
    @Json(name = "address") val address: String?,
)
