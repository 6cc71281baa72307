/*
 * Invitation status code and date, stored as invitation_-prefixed guardian columns.
 */
package app.device.mapping

data class InvitationPartialEntity(

    @JvmField val status: Int,
    @JvmField val date: Long
)
