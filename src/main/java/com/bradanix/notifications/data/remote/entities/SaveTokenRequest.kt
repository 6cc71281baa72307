/*
 * Declares the JSON body carrying a single token string for saving.
 */
package com.bradanix.notifications.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveTokenRequest(
    @Json(name = "token")
    val token: String
)
