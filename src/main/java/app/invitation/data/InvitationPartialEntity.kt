/*
 * Holds just the status and date of an invitation.
 */
package app.invitation.data

data class InvitationPartialEntity(
    val status: Int,
    val date: Long
)
