package com.obromex.guardians.common.data.remote.entities

import com.bradanix.location.data.remote.entities.UserLocationRemote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obromex.guardians.volunteers.common.data.remote.entities.VolunteerInfoRemote

/**
 * remote guardian entity
 */
@JsonClass(generateAdapter = true)
data class GuardianRemote(
        @Json(name = "userID") val userId: String,
        @Json(name = "phoneNumber") val phoneNumber: PhoneNumberRemote?,
        @Json(name = "relation") val relation: Int,
        @Json(name = "guardianSubRelation") val guardianSubRelation: Int?,
        @Json(name = "userSubRelation") val userSubRelation: Int?,
        @Json(name = "name") val name: String?,
        @Json(name = "avatar") val avatar: AvatarRemote?,
        @Json(name = "invitation") val invitation: InvitationPartialRemote?,
        @Json(name = "lastLocation") val lastLocation: UserLocationRemote?,
        @Json(name = "volunteerInfo") val volunteerInfo: VolunteerInfoRemote?)
