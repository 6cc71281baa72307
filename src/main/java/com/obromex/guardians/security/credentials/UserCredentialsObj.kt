/*
 * Serializable access and refresh token pair whose fields default to null, so decoded JSON may
 * omit either key.
 */
package com.obromex.guardians.security.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCredentialsObj(
    @SerialName("accessToken") val accessToken: String? = null,
    @SerialName("refreshToken") val refreshToken: String? = null
)
