/*
 * Response body whose refreshToken may be null or absent from the JSON.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRemoteResult(@Json(name = "refreshToken") val refreshToken: String?)
