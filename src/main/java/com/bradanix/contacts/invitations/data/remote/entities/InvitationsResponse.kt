/*
 * Server response wrapping an invitation list that defaults to null when the key is absent.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitationsResponse(
    @Json(name = "invitations") val invitations: List<InvitationRemote>? = null
)
