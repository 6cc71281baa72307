package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The invitation part of a guardian: its status and its creation date as the backend writes it.
 */
@JsonClass(generateAdapter = true)
data class InvitationPartialRemote(
    @Json(name = "status") val status: Int,
    @Json(name = "created") val date: String
)
