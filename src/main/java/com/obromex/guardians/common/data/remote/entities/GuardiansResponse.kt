package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply of GET /v0/guardian: the user's guardians, absent or null read as an empty list.
 */
@JsonClass(generateAdapter = true)
data class GuardiansResponse(@Json(name = "guardians") val guardians: List<GuardianRemote> = emptyList())
