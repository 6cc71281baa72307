/*
 * Request body holding only a phone number, serialized by Moshi under the "phoneNumber" key.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

@JsonClass(generateAdapter = true)
data class FetchRefreshTokenLegacyRequest(
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberRemote
)
