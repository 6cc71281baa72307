/*
 * Request body pairing a user ID with an action, serialised under the keys userID and action.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitationActionRequestRemote(
    @Json(name = "userID") val userId: String,
    @Json(name = "action") val action: String
)
