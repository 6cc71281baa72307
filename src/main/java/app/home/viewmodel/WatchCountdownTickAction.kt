/*
 * Callback for each countdown tick: it logs the value and writes its formatted text into the user
 * location state.
 */
package app.home.viewmodel

import app.effect.UserLocationViewState
import app.guardians.mapping.logLocation
import app.maybe.toMaybe

internal class WatchCountdownTickAction(
    private val viewModel: HomeViewModel
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        logLocation("HomeViewModel", "Watch over me sharing countdown time $value")
        // The value is formatted with the pattern "s", and the result is wrapped with toMaybe to
        // become countDownText.
        val countdownState = viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value.copy(
            countDownText = viewModel.dateTimeDisplayFormatter.formatPattern(
                value,
                "s"
            ).toMaybe()
        )
        viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value = countdownState
    }
}
