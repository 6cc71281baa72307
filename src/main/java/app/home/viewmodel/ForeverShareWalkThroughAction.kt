/*
 * Asks the intro store whether to show the forever-share walkthrough for these guardians. A Right
 * group is emitted as a walkthrough effect after a one-second delay, and a Left falls through to
 * the app update check.
 */
package app.home.viewmodel

import app.effect.ViewEffect
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either
import kotlinx.coroutines.delay

internal class ForeverShareWalkThroughAction(
    private val viewModel: HomeViewModel,
    private val guardians: List<GuardianUiModel>
) {
    suspend operator fun invoke() {
        when (val saveResult = viewModel.introStore.shouldShowForeverWalkThrough(guardians)) {
            is Either.Left -> viewModel.checkForAppUpdate(guardians)
            is Either.Right -> {
                val group = saveResult.value
                delay(1000)
                viewModel.notifyViewEvent(ViewEffect.ShowForeverShareWalkThrough(group))
            }
        }
    }
}
