/*
 * On each countdown tick, logs the remaining milliseconds and stores them, formatted with the
 * pattern "s", as the emergency location view state's countDownText.
 */
package app.home.viewmodel

import app.effect.EmergencyLocationViewState
import app.guardians.mapping.logLocation
import core.result.toResult

internal class EmergencyCountdownTickHandler(private val viewModel: HomeViewModel) :
    Function1<Long, Unit> {

    override fun invoke(countdown: Long) {
        logLocation("HomeViewModel", "Emergency sharing countdown time $countdown")
        viewModel.stateHolder.stateFlowFor(EmergencyLocationViewState::class)
            .apply {
                // copy changes only countDownText and keeps every other field.
                this.value = this.value.copy(
                    countDownText = viewModel.getDateTimeFormatter()
                        .formatPattern(countdown, "s").toResult()

                )
            }
    }
}
