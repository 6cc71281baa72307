package app.invitation.request

import app.guardians.presentation.model.PhoneNumber

/**
 * Data class to represent the request for [PhoneNumber] invitations.
 */
data class InviteRequest(
  val phoneNumber: PhoneNumber?,
  val name: String?,
  val photoUrl: String? = null,
  val enableForeverSharing: Boolean = false
)
