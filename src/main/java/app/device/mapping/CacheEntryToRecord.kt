/*
 * Keeps only an invitation's status and date for storage; CacheEntryFactory later restores the
 * other fields from the guardian entity.
 */
package app.device.mapping

import app.guardians.presentation.model.Invitation

object CacheEntryToRecord: (Invitation) -> InvitationPartialEntity{
    override inline operator fun invoke(invitation: Invitation) = with(invitation){
        InvitationPartialEntity(
                status = status,
                date = date
        )
    }
}
