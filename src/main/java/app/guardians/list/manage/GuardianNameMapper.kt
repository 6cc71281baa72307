/*
 * Maps a guardian to its phone number, empty when none is set.
 */
package app.guardians.list.manage

import app.guardians.mapping.GuardianUiModel

object GuardianNameMapper : (GuardianUiModel) -> String {
    override fun invoke(guardian: GuardianUiModel) = guardian.phoneNumber?.number ?: ""
}
