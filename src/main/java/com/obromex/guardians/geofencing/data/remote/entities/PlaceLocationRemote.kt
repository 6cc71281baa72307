package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A place's location as it is sent to the backend (POST and PATCH /v0/places).
 */
@JsonClass(generateAdapter = true)
data class PlaceLocationRemote(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "accuracy")
    val accuracy: Double?
)
