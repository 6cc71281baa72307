package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user's picture as the backend serves it: the uploaded url and its resized copies. Every field
 * is nullable.
 */
@JsonClass(generateAdapter = true)
data class AvatarRemote(
    @Json(name = "url") val url: String? = null,
    @Json(name = "original") val original: String? = null,
    @Json(name = "medium") val medium: String? = null,
    @Json(name = "thumbnail") val thumbnail: String? = null
)
