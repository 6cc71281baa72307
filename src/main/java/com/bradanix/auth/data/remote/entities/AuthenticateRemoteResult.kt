/*
 * Server response to authentication, with every field nullable and userId read from the key
 * userID.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateRemoteResult(
    @Json(name = "userID")
    val userId: String?,
    @Json(name = "existing")
    val existing: Boolean?,
    @Json(name = "refreshToken")
    val refreshToken: String?
)
