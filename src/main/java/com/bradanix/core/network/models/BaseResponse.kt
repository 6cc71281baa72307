/*
 * Models a response whose JSON success field is kept as a nullable string.
 */
package com.bradanix.core.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse(
    @Json(name = "success")
    val isSuccess: String?
)
