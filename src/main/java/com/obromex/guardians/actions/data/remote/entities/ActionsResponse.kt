package com.obromex.guardians.actions.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of actions wrapped under the key "actions"; absent, it reads as an empty page.
 */
@JsonClass(generateAdapter = true)
data class ActionsResponse(
    @Json(name = "actions") val actions: List<ActionItemRemote>? = emptyList()
)
