/*
 * Exposes the invitation converters as function values so callers can pass them wherever a mapping
 * function is expected.
 */
package app.invitation.data

import app.guardians.presentation.model.Invitation

object InvitationMappers {
    val entityToModel: (InvitationEntity) -> Invitation = InvitationEntityToModel
    val modelToEntity: (Invitation) -> InvitationEntity = InvitationModelToEntity
    private val modelToPartialEntity = InvitationToPartialEntity
}
