package app.invitation.request

import app.guardians.presentation.model.Invitation

/**
 * Data class to represent the request of performing an [InvitationAction] on an [invitation].
 */
data class InvitationActionRequest(
  val invitation: Invitation,
  val action: InvitationAction,
  val enableForeverSharing: Boolean
) {
  /**
   * The only actions an invitation can receive are accepting or rejecting it.
   */
  enum class InvitationAction {
    ACCEPT,
    REJECT
  }
}
