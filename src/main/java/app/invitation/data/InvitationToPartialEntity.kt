/*
 * Copies only status and date from an Invitation into the partial form.
 */
package app.invitation.data

import app.guardians.presentation.model.Invitation

internal object InvitationToPartialEntity: (Invitation) -> InvitationPartialEntity {
    override fun invoke(guardian: Invitation) = InvitationPartialEntity(
        status = guardian.status,
        date = guardian.date
    )
}
