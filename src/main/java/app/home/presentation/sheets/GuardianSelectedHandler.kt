package app.home.presentation.sheets

import app.analytics.Screen
import app.guardians.mapping.GuardianUiModel

/**
 * Forwards a selected guardian to [GuardianClickHandler] with the profile bubble screen.
 */
class GuardianSelectedHandler(private val handler: GuardianClickHandler) :
    (GuardianUiModel) -> Unit {
    override fun invoke(guardian: GuardianUiModel) {

        // Every selection is reported with ProfileBubble as the source screen.
        handler.onGuardianSelected(guardian, Screen.ProfileBubble)
    }
}
