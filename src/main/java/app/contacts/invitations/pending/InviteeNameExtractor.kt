/*
 * Turns an invitee into its phone number, or an empty string when the number is null.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel

object InviteeNameExtractor : (ContactUiModel) -> String {
    override operator fun invoke(invitee: ContactUiModel) = invitee.phone.number.orEmpty()
}
