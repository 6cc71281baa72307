package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply of POST and PATCH /v0/places: the id the backend keeps the place under, read from the
 * key "placeID" as in [PlaceRemoteResponse].
 */
@JsonClass(generateAdapter = true)
data class PlaceResponse(
    @Json(name = "placeID")
    val placeId: String
)
