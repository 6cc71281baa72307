package com.obromex.guardians.volunteers.common.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether the user volunteers: the body of POST and the reply of GET /v0/volunteer/optIn.
 */
@JsonClass(generateAdapter = true)
data class VolunteerEnrollmentRemote(
    @Json(name = "optIn") val optIn: Boolean
)
