/*
 * Opens a guardian's bottom sheet from a deep link. It loads the guardians and shows the one whose
 * id matches, tagged with the deep link screen.
 */
package app.home.viewmodel

import app.analytics.Screen
import app.guardians.mapping.logLocation
import arrow.core.Either
import arrow.core.Some
import arrow.core.toOption
import kotlinx.coroutines.delay

internal class ShowGuardianBottomSheet(
    private val viewModel: HomeViewModel,
    private val guardianId: String,
) {

    suspend operator fun invoke() {
        delay(500)

        // Show guardian bottom sheet
        logLocation("HomeViewModel", "deeplink showGuardianBottomSheet")
        val guardians = viewModel.loadGuardians()
        // A failed load or an unmatched id ends quietly with nothing shown; if ids repeat, the
        // first match wins.
        if (guardians is Either.Right) {
            val guardian = guardians.value.find { it.id == guardianId }.toOption()
            if (guardian is Some) {
                logLocation("HomeViewModel", "deeplink guardian found: ${guardian.value.name}")
                viewModel.showGuardian(guardian.value, Screen.DeepLink)
            }
        }
    }
}
