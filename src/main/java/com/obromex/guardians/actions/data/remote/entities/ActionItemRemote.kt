package com.obromex.guardians.actions.data.remote.entities

import com.obromex.guardians.common.data.remote.entities.AvatarRemote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of GET /v0/actions: who did what ([action] code, [message]) and when; [userTimestamp]
 * is the cursor of the next page.
 */
@JsonClass(generateAdapter = true)
data class ActionItemRemote(
    @Json(name = "userID") val userId: String,
    @Json(name = "action") val action: Int,
    @Json(name = "message") val message: String,
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "userName") val userName: String? = null,
    @Json(name = "userTimestamp") val userTimestamp: String? = null,
    @Json(name = "avatar") val avatar: AvatarRemote? = null
)
