/*
 * Carries a profile to be written as JSON by its generated adapter; name is required and the other
 * three fields default to null.
 */
package com.bradanix.auth.user.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveProfileRequest(
  @field:Json(name = "name") val name: String,
  @field:Json(name = "gender") val gender: String? = null,
  @field:Json(name = "yearOfBirth") val yearOfBirth: Int? = null,
  @field:Json(name = "photoUrl") val photoUrl: String? = null
)
