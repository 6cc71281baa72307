/*
 * Declares suspend storage operations for invitation entities: bulk insert, bulk delete, clearing
 * everything, and a query by integer type code.
 */
package app.invitation.db

import app.invitation.data.InvitationEntity

interface InvitationsDao {
    suspend fun insert(contacts: List<InvitationEntity>)

    suspend fun deleteAll()

    suspend fun getInvitations(type: Int): List<InvitationEntity>

    suspend fun delete(invitation: List<InvitationEntity>)
}
