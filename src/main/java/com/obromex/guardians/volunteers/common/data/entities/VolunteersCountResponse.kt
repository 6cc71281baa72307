package com.obromex.guardians.volunteers.common.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply of GET /v0/volunteer/count: how many volunteers the community has.
 */
@JsonClass(generateAdapter = true)
data class VolunteersCountResponse(
    @Json(name = "count") val count: Int
)
