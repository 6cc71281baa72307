/*
 * Moshi request body: a JSON object holding one integer "status".
 */
package com.bradanix.safety.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationStatusRequest(
  @Json(name = "status")
  val status: Int
)
