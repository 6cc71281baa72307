/*
 * Invitation as sent by the server, with the created key stored as date. Phone number, status,
 * created and name are required, while userID and avatar may be null.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.common.data.remote.entities.AvatarRemote
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

@JsonClass(generateAdapter = true)
data class InvitationRemote(
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberRemote,
    @Json(name = "status") val status: Int,
    @Json(name = "created") val date: String,
    @Json(name = "name") val name: String,
    @Json(name = "userID") val userId: String?,
    @Json(name = "avatar") val avatar: AvatarRemote?
)
