/*
 * Body with four optional string fields, each defaulting to null, mapped to JSON key names that
 * differ from the property names.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVerificationInfoRemote(
    @Json(name = "tcUserPayload") val payload: String? = null,
    @Json(name = "tcUserSignature") val signature: String? = null,
    @Json(name = "nonTCUserToken") val token: String? = null,
    @Json(name = "firebaseUserToken") val firebaseToken: String? = null
)
