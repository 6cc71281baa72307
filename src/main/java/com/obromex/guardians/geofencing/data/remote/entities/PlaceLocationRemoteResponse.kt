package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A saved place's location as the backend returns it; accuracy (meters) may be absent.
 */
@JsonClass(generateAdapter = true)
data class PlaceLocationRemoteResponse(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "accuracy")
    val accuracy: Double? = null
)
