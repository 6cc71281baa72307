package app.home.presentation.sheets

import app.analytics.Screen
import app.guardians.mapping.GuardianUiModel
import app.home.viewmodel.HomeViewModel

/**
 * Forwards a selected guardian to home's view model with the profile bubble screen.
 */
class GuardianSelectedHandler(private val handler: HomeViewModel) :
    (GuardianUiModel) -> Unit {
    override fun invoke(guardian: GuardianUiModel) {

        // Every selection is reported with ProfileBubble as the source screen.
        handler.onGuardianSelected(guardian, Screen.ProfileBubble)
    }
}
