/*
 * Turns a guardian into its phone number text, or an empty string when there is none.
 */
package app.guardian.invitation.sheet

import app.guardians.mapping.GuardianUiModel

internal class GuardianPhoneNumberMapper : (GuardianUiModel) -> String {
    override fun invoke(
            guardian: GuardianUiModel
    ): String = guardian.phoneNumber?.number ?: ""
}
