/*
 * Invite request body with an optional phone number, name and photo URL plus a required
 * startForeverSharing flag, each serialised under its own property name.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

@JsonClass(generateAdapter = true)
data class InviteRequestRemote(
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberRemote?,
    @Json(name = "name") val name: String?,
    @Json(name = "photoUrl") val photoUrl: String?,
    @Json(name = "startForeverSharing") val startForeverSharing: Boolean
)
