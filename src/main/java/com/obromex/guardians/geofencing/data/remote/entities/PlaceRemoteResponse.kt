/*
 * Holds one place together with its identifier, which is read from the JSON key "placeID"; placeId
 * and location have no defaults.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * location uses PlaceLocationRemoteResponse here, which is the type
 * PlaceLocationRemoteResponseJsonAdapter handles.
 */
@JsonClass(generateAdapter = true)
data class PlaceRemoteResponse(
    @Json(name = "placeID")
    val placeId: String,
    @Json(name = "tag")
    val tag: Int? = null,
    @Json(name = "alert")
    val alert: Boolean = false,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "location")
    val location: PlaceLocationRemoteResponse,
    @Json(name = "address")
    val address: String? = null
)
