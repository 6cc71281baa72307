/*
 * Holds one place for Moshi: JSON keys match the property names, location is required, and every
 * other property has a default.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The constructor's parameter order fixes the mask bits that PlaceRemoteJsonAdapter uses.
 */
@JsonClass(generateAdapter = true)
data class PlaceRemote(
    @Json(name = "tag")
    val tag: Int? = null,
    @Json(name = "alert")
    val alert: Boolean = false,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "location")
    val location: PlaceLocationRemote,
    @Json(name = "address")
    val address: String? = null
)
