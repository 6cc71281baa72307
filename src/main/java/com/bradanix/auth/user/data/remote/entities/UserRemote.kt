/*
 * Holds a user decoded from JSON by its generated adapter; name is required, while gender,
 * yearOfBirth and avatar may be null.
 */
package com.bradanix.auth.user.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.common.data.remote.entities.AvatarRemote

@JsonClass(generateAdapter = true)
data class UserRemote(
  @Json(name = "name") val name: String,
  @Json(name = "gender") val gender: String?,
  @Json(name = "yearOfBirth") val yearOfBirth: Int?,
  @Json(name = "avatar") val avatar: AvatarRemote?
)
