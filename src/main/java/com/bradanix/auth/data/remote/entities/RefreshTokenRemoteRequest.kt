/*
 * Request body pairing a phone number with a refresh token string, both required and serialized
 * under their own key names.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

@JsonClass(generateAdapter = true)
data class RefreshTokenRemoteRequest(
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberRemote,
    @Json(name = "refreshToken") val refreshToken: String
)
