/*
 * Request body for authenticating a phone number; userVerificationInfo is sent under the key
 * userVerificationInput, and tcUser may be left out.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

@JsonClass(generateAdapter = true)
data class AuthenticateRemoteRequest(
    @Json(name = "phoneNumber")
    val phoneNumber: PhoneNumberRemote,
    @Json(name = "userVerificationInput")
    val userVerificationInfo: UserVerificationInfoRemote?,
    @Json(name = "tcUser")
    val tcUser: Boolean? = null
)
